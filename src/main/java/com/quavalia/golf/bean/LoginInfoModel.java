/*
 * Serializable holder for four login fields kept as Strings: phone number, id, deletion status and
 * user type. Nothing is parsed, so the status and type codes stay raw text for callers to compare
 * with equals.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class LoginInfoModel implements Serializable {

	/**
	 * Fixed serialization stamp; serialized copies read back only into a class that declares this
	 * same value.
	 */
	private static final long serialVersionUID = 869327841447692440L;
	private String c_phone_num;
	private String n_id;
	private String n_del_status;
	private String n_user_type;

	public String getC_phone_num() {
		return c_phone_num;
	}

	public void setC_phone_num(String c_phone_num) {
		this.c_phone_num = c_phone_num;
	}

	public String getN_id() {
		return n_id;
	}

	public void setN_id(String n_id) {
		this.n_id = n_id;
	}

	public String getN_del_status() {
		return n_del_status;
	}

	public void setN_del_status(String n_del_status) {
		this.n_del_status = n_del_status;
	}

	public String getN_user_type() {
		return n_user_type;
	}

	public void setN_user_type(String n_user_type) {
		this.n_user_type = n_user_type;
	}

}
