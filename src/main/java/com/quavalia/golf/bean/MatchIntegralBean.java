package com.quavalia.golf.bean;

/**
* <p>标题： 获取积分中心的整数部分: 可抵 ， 可得</p>
*/
public class MatchIntegralBean {
	
//	price	Double	可抵金额
//	getIntegral	Int	可得积分
//	useintegral	Int	可抵积分

	private String getIntegral;
	/**
	 * The notes above say int and double, but these are stored as strings and callers must parse
	 * them.
	 */
	private String useIntegral;
	/**
	 * price is the amount that can be offset, and it may hold a decimal.
	 */
	private String price;

	public String getGetIntegral() {
		return getIntegral;
	}

	public void setGetIntegral(String getIntegral) {
		this.getIntegral = getIntegral;
	}

	public String getUseIntegral() {
		return useIntegral;
	}

	public void setUseIntegral(String useIntegral) {
		this.useIntegral = useIntegral;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
