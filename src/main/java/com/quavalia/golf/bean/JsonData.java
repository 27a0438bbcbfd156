/*
 * Generic wrapper that adds a typed data payload to the result fields it inherits from
 * JsonResultCode.
 */
package com.quavalia.golf.bean;

public class JsonData <T> extends JsonResultCode{
	
	T data;
	
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
}
