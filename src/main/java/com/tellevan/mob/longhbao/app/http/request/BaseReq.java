package com.tellevan.mob.longhbao.app.http.request;

/**
 * /v1、/v2 接口的请求外壳：{"pars":{..}}
 */
public class BaseReq<T> {

    public T pars;

    public BaseReq() {
    }

    public void setPars(T pars) {
        this.pars = pars;
    }
}
