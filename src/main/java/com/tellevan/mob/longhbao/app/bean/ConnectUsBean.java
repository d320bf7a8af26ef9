/*
 * Serializable set of eight strings: three contact values, each paired with a text field, plus a
 * date and its text.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class ConnectUsBean implements Serializable {

    public String qq;
    public String wx;
    public String swqq;
    public String qqtext;
    public String wxtext;
    public String swqqtext;
    public String date;
    public String datetext;
}
