/*
 * Serializable profile of the signed-in user, covering display data, real and user names,
 * recommend code, phone, password, chat field, status codes and opendId. Every field is a String
 * except userType, which is an int, so it defaults to 0 instead of null. Only getters and setters
 * appear, and no value is checked or converted.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class LoginUserInfoModel implements Serializable {

	private static final long serialVersionUID = -3514581213544400386L;
	private String headPortrait;
	private String nickName;
	private String c_real_name;
	private String sex;
	private String c_recommend_code;
	private String c_phone_num;
	private String c_password;
	private String c_user_name;
	private String c_user_chat;
	/**
	 * Unlike the other fields this is an int, so an unset value reads as 0 and cannot be told
	 * apart from an explicit 0.
	 */
	private int userType;
	private String id;
	/**
	 * Both status codes are raw text; nothing here maps them to meanings, so compare them with
	 * equals.
	 */
	private String n_del_status;
	private String n_user_status;
	private String opendId;
	
	
	
	
	
	/**
	 * Static accessor that returns the fixed serialization constant above and reads no instance
	 * state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getN_del_status() {
		return n_del_status;
	}

	public void setN_del_status(String n_del_status) {
		this.n_del_status = n_del_status;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getN_user_status() {
		return n_user_status;
	}

	public void setN_user_status(String n_user_status) {
		this.n_user_status = n_user_status;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getC_real_name() {
		return c_real_name;
	}

	public void setC_real_name(String c_real_name) {
		this.c_real_name = c_real_name;
	}

	public String getC_user_name() {
		return c_user_name;
	}

	public void setC_user_name(String c_user_name) {
		this.c_user_name = c_user_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getC_recommend_code() {
		return c_recommend_code;
	}

	public void setC_recommend_code(String c_recommend_code) {
		this.c_recommend_code = c_recommend_code;
	}

	public String getC_phone_num() {
		return c_phone_num;
	}

	public void setC_phone_num(String c_phone_num) {
		this.c_phone_num = c_phone_num;
	}

	public String getC_password() {
		return c_password;
	}

	public void setC_password(String c_password) {
		this.c_password = c_password;
	}

	public String getC_user_chat() {
		return c_user_chat;
	}

	public void setC_user_chat(String c_user_chat) {
		this.c_user_chat = c_user_chat;
	}

	public String getOpendId() {
		return opendId;
	}

	public void setOpendId(String opendId) {
		this.opendId = opendId;
	}
	
	
}
