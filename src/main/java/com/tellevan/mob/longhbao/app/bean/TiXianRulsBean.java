/*
 * Serializable single text line set by its one-argument constructor; there is no no-arg
 * constructor.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class TiXianRulsBean implements Serializable {

	public String text;

	public TiXianRulsBean(String text) {
		this.text = text;
	}
}
