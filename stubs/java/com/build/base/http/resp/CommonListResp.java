// Stand-in for the in-house base library com.build.base (not available): response envelope with a list payload.
package com.build.base.http.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表负载（JSON 数组在 data）。
 */
public class CommonListResp<T> extends CommonResp {

    public List<T> data;

    /** 从不返回 null */
    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
