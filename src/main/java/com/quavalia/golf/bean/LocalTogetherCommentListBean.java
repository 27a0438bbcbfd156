/*
 * Holds one page of comments: the paging figures totalNum, totalPage and lim as Strings, an
 * applyFlag, and the comment list itself. The list is stored and returned as the same reference
 * and is null until set. The paging values are text, so a caller checking for more pages must
 * parse totalPage and compare it with its own page number, for example page 2 of "3" leaves one
 * more to load.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;
import java.util.List;

public class LocalTogetherCommentListBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String totalNum ;//分页信息,总记录数
	private String totalPage ;//分页信息,总页数
	private String lim ;//分页信息,每页记录数
	/**
	 * The raw text is stored unchecked, so use "1".equals(applyFlag) for the initiator test, which
	 * also treats null as not the initiator.
	 */
	private String applyFlag ;//发起人标识 0 非发起人  1 发起人
	
	
	private List<LocalTogetherCommentBean> resultList ;//评论集合



	public String getLim() {
		return lim;
	}


	public void setLim(String lim) {
		this.lim = lim;
	}


	public String getTotalNum() {
		return totalNum;
	}


	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}


	public String getTotalPage() {
		return totalPage;
	}


	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}


	public String getApplyFlag() {
		return applyFlag;
	}


	public void setApplyFlag(String applyFlag) {
		this.applyFlag = applyFlag;
	}


	public List<LocalTogetherCommentBean> getResultList() {
		return resultList;
	}


	public void setResultList(List<LocalTogetherCommentBean> resultList) {
		this.resultList = resultList;
	}






	
}
