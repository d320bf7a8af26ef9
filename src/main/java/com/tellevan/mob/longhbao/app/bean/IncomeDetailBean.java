/*
 * Serializable income listing: a list of detail rows, each holding only strings, and an apprentice
 * URL object from AllAppModel.
 */
package com.tellevan.mob.longhbao.app.bean;

import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IncomeDetailBean implements Serializable {

	public List<DetailList> list;
	/**
	 * Never returns null; a missing list is replaced by an empty one that is kept on the bean.
	 */
	public List<DetailList> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	public static class DetailList implements Serializable {
		public String type;
		public String artTitle;
		public String artPic;
		public String article_type;
		public String article_type_text;
		public String article_id;
		public String money;
		public String remain_money;
		public String created_at;
		public String hidden;
	}

	public AllAppModel.ApprenticeUrl apprentice_url;
}
