/*
 * Serializable reply whose money reads "0" until a value is assigned, plus a message.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {

    public String money = "0";
    public String msg;
}
