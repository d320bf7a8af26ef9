/*
 * Serializable result holding one apprentice summary plus a list of titled entries, each with a
 * money string and an int status.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprenticeDetailBean implements Serializable {

	public AppreenticeDetailInfo apprentice;
	public List<ApprenticeDetailList> list;

	/**
	 * Replaces a null list with an empty one and stores it, so callers never get null and items
	 * added to the returned list stay in the bean.
	 */
	public List<ApprenticeDetailList> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	public static class AppreenticeDetailInfo implements Serializable {
		public String headimgurl;
		public String nickname;
		public String todayDeduct;
		public String yesterdayDeduct;
	}

	public static class ApprenticeDetailList implements Serializable {
		public String title;
		public String money;
		public int status;
	}
}
