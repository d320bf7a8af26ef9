// Stand-in for the in-house base library com.build.base (not available): response envelope with an object payload.
package com.build.base.http.resp;

/**
 * 对象负载：新格式在 data，/v1 格式在 body。
 */
public class CommonObjResp<T> extends CommonResp {

    public T data;
    public T body;
}
