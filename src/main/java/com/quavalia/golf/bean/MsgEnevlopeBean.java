/*
 * Carries a single id String with a getter and setter.
 */
package com.quavalia.golf.bean;

public class MsgEnevlopeBean {

	/**
	 * Package-private, so classes in the same package can read or write it directly without the
	 * setter.
	 */
	String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
