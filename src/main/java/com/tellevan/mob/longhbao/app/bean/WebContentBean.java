/*
 * Serializable title and url pair with a hide flag, false unless set.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class WebContentBean implements Serializable {

	public String title;
	public String url;
	public boolean hide;
}
