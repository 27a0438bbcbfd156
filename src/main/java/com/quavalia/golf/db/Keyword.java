/*
 * Row type for the search history, mapped by the xUtils database annotations: the table is named
 * Keyword and id is stored in the _id key column.
 */
package com.quavalia.golf.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 首页搜索的历史记录：搜索词、对应的球场id和保存时间（毫秒数的字符串）
 */
@Table(name = "Keyword")
public class Keyword {
	@Id(column = "_id")
	private int id;
	private String keyword;
	private String n_ID;
	private String datetime;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getN_ID() {
		return n_ID;
	}

	public void setN_ID(String n_ID) {
		this.n_ID = n_ID;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
