/*
 * Serializable wrapper for one string array, which stays null unless assigned.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

/**
 * 系統顏色的json
 */
public class H5Colors implements Serializable {

	public String[] colors;
}
