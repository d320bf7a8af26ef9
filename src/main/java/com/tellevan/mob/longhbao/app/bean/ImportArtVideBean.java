/*
 * Serializable item whose url, type, title and child title are set by its only constructor, plus a
 * string list that starts null.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportArtVideBean implements Serializable {

	public String url; //地址
	public String type;
	public String title;
	public String childTitle;
	public List<String> regulars;

	public ImportArtVideBean(String url, String type, String title, String childTitle) {
		this.url = url;
		this.type = type;
		this.title = title;
		this.childTitle = childTitle;
	}

	/**
	 * Lazily stores an empty list when null, so callers can add to the result without a null
	 * check.
	 */
	public List<String> getRegulars() {
		if (regulars == null) {
			regulars = new ArrayList<>();
		}
		return regulars;
	}
}
