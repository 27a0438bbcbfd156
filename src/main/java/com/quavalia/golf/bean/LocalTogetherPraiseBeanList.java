/*
 * Wraps a list of LocalTogetherPraiseBean entries under resultList. The list is stored and
 * returned as the same reference and is null until set.
 */
package com.quavalia.golf.bean;

import java.util.List;

public class LocalTogetherPraiseBeanList {
	
	private List<LocalTogetherPraiseBean> resultList;

	public List<LocalTogetherPraiseBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<LocalTogetherPraiseBean> resultList) {
		this.resultList = resultList;
	}
	

}
