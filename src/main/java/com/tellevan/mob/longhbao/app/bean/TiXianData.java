/*
 * Serializable data holding a remaining money string, mobile, two lists of money options, a
 * WeChatInfo block, explanation rules and apply start and end strings.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TiXianData implements Serializable {

	public String remain_money;
	public String mobile;
	private List<TiXianMoneyData> mobileData;
	private List<TiXianMoneyData> moneyData;
	public WeChatInfo wechatInfo;
	public List<TiXianRulsBean> explain;
	public boolean firstTime;
	public String applyStart;
	public String applyEnd;

	public static class WeChatInfo implements Serializable {
		public String title;
		public String img;
	}

	/**
	 * This getter and getMoneyData store an empty list when null, so they never return null.
	 */
	public List<TiXianRulsBean> getExplain() {
		if (explain == null) {
			explain = new ArrayList<>();
		}
		return explain;
	}

	public List<TiXianMoneyData> getMoneyData() {
		if (moneyData == null) {
			moneyData = new ArrayList<>();
		}
		return moneyData;
	}

	/**
	 * Unlike the other list getters, returns the field as is, which is null if never set.
	 */
	public List<TiXianMoneyData> getMobileData() {
		return mobileData;
	}

	public static class TiXianMoneyData implements Serializable {
		public String money;
		public String desc; //描述
		public boolean status;
		public boolean select;
		public String description;
	}
}
