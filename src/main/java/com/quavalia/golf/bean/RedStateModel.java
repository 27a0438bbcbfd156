/*
 * Mutable holder for one redState string, null until setRedState is called.
 */
package com.quavalia.golf.bean;

public class RedStateModel {
	
	String redState;

	public String getRedState() {
		return redState;
	}

	public void setRedState(String redState) {
		this.redState = redState;
	}

}
