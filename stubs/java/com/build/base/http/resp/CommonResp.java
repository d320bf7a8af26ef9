// Stand-in for the in-house base library com.build.base (not available): response envelope without payload.
package com.build.base.http.resp;

import com.google.gson.Gson;

/**
 * 接口返回的公共字段（Gson 按字段名解析）。两种格式：
 * /app/renrenkan/* 为 {err_code:"200", return_msg}，/v1、/v2 为 {retCode:"ok", retMsg}。
 * 字段默认 ""，缺少的键 .equals 比较也安全。
 */
public class CommonResp {

    public String retCode = "";
    public String retMsg = "";
    public String err_code = "";
    public String return_msg = "";

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
