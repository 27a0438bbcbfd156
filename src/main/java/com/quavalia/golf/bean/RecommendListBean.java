/*
 * Holds a paged result: a code, page and item totals as Strings, and a list of entries of the
 * inner RecommendList type.
 */
package com.quavalia.golf.bean;

import java.util.List;

public class RecommendListBean {
	private String recommendCode;
	private String totalPage;
	public String getRecommendCode() {
		return recommendCode;
	}
	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
	
	public String getTotalPage() {
		return totalPage;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	private String totalNum;
	private List<RecommendList> datalist;
	public List<RecommendList> getDatalist() {
		return datalist;
	}
	public void setDatalist(List<RecommendList> datalist) {
		this.datalist = datalist;
	}

	/**
	 * RecommendList is a non-static inner class, so creating an entry requires an enclosing
	 * RecommendListBean instance. Its accessors getNickname and getSummoney give the property
	 * names nickname and summoney, while the fields are nickName and sumMoney.
	 */
	public class RecommendList{
		String nickName;
		String sumMoney;
		String orderNum;

		public String getNickname() {
			return nickName;
		}
		public void setNickname(String nickname) {
			this.nickName = nickname;
		}
		public String getSummoney() {
			return sumMoney;
		}
		public void setSummoney(String summoney) {
			this.sumMoney = summoney;
		}
		public String getOrderNum() {
			return orderNum;
		}
		public void setOrderNum(String orderNum) {
			this.orderNum = orderNum;
		}
	}
	
	
}
