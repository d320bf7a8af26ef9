/*
 * Serializable reply carrying a success flag and a message string.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class BindRespBean implements Serializable {

	public boolean success;
	public String msg;
}
