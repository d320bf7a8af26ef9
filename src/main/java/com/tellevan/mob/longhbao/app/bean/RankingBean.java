/*
 * Serializable ranking: the caller's own entry plus a list of entries of the same nested type.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingBean implements Serializable {

	public RankingSelf mydata;
	public List<RankingSelf> list;

	/**
	 * Creates and stores an empty list when null, so callers never see null.
	 */
	public List<RankingSelf> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	public static class RankingSelf implements Serializable {
		public String id;
		public String nickname;
		public String rank;
		public String total_money;
		public String remain_money;
		public String apprenticeNum;
		public String headimgurl;
	}
}
