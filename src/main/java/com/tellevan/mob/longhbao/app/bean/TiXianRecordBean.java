/*
 * Serializable record keeping both an int statusNum and a String status, with remark, money and
 * created_at strings.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class TiXianRecordBean implements Serializable {

	public int statusNum;
	public String status;
	public String remark;
	public String money;
	public String created_at;
	public int type;
}
