/*
 * Serializable reply holding only a success flag, false unless set.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class FristShareReward implements Serializable {

	public boolean success;
}
