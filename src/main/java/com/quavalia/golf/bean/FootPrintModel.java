/*
 * Serializable summary holding two counts as Strings plus a list of FootPrintLgModel entries. The
 * setter stores the list reference and the getter returns it unchanged, so both sides share the
 * same list. dataList is null until it is set.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;
import java.util.List;

public class FootPrintModel implements Serializable {
	private static final long serialVersionUID = -8143274982987184424L;
	private String cityCount;
	private String parkCount;
	private List<FootPrintLgModel> dataList;

	public String getCityCount() {
		return cityCount;
	}

	public void setCityCount(String cityCount) {
		this.cityCount = cityCount;
	}

	public String getParkCount() {
		return parkCount;
	}

	public void setParkCount(String parkCount) {
		this.parkCount = parkCount;
	}

	public List<FootPrintLgModel> getDataList() {
		return dataList;
	}

	public void setDataList(List<FootPrintLgModel> dataList) {
		this.dataList = dataList;
	}

}
