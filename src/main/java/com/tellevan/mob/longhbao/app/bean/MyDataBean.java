/*
 * Serializable profile strings; is_show_bind stays "1" unless a value replaces it.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class MyDataBean implements Serializable {

    public String invite_code;
    public String mobile;
    public String p_invite_code;
    public String is_show_bind = "1"; //默认显示绑定手机号
}
