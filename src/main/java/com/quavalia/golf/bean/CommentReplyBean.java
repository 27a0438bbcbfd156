/*
 * Holds one reply record as a serializable set of text fields, each with a plain getter and
 * setter. Nothing is validated or converted, so every value is a String that may be null until it
 * is set. That includes the fields whose trailing comment lists an int column. Implementing
 * Serializable lets the whole object be passed through Java serialization.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class CommentReplyBean implements Serializable{

	/**
	 * Fixed stamp for Java serialization: a serialized copy only reads back into a class that
	 * declares the same value.
	 */
	private static final long serialVersionUID = 1L;
	
	private String c_comment_id ;//	是	int	评论表id
	private String c_head_portrait ;//	是	varchar	用户头像
	private String c_nick_name ;//	是	varchar	用户昵称
	private String c_reply_content ;//	是	varchar	回复内容
	private String c_to_user ;//	是	varchar	评论对象（参与者序号）
	private String c_user_name ;//	是	varchar	用户名称
	/**
	 * The id columns are recorded as int but held here as text, so a numeric comparison needs
	 * Integer.parseInt, which throws on null or non-digit input.
	 */
	private String n_app_user_id ;//	是	int	用户表id
	private String n_id ;//	是	int	主键
	/**
	 * Kept exactly as received; nothing here parses or checks the time format.
	 */
	private String t_create_time ;//	是	varchar	创建时间
	public String getC_comment_id() {
		return c_comment_id;
	}
	public void setC_comment_id(String c_comment_id) {
		this.c_comment_id = c_comment_id;
	}
	public String getC_head_portrait() {
		return c_head_portrait;
	}
	public void setC_head_portrait(String c_head_portrait) {
		this.c_head_portrait = c_head_portrait;
	}
	public String getC_nick_name() {
		return c_nick_name;
	}
	public void setC_nick_name(String c_nick_name) {
		this.c_nick_name = c_nick_name;
	}
	public String getC_reply_content() {
		return c_reply_content;
	}
	public void setC_reply_content(String c_reply_content) {
		this.c_reply_content = c_reply_content;
	}
	public String getC_to_user() {
		return c_to_user;
	}
	public void setC_to_user(String c_to_user) {
		this.c_to_user = c_to_user;
	}
	public String getC_user_name() {
		return c_user_name;
	}
	public void setC_user_name(String c_user_name) {
		this.c_user_name = c_user_name;
	}
	public String getN_app_user_id() {
		return n_app_user_id;
	}
	public void setN_app_user_id(String n_app_user_id) {
		this.n_app_user_id = n_app_user_id;
	}
	public String getN_id() {
		return n_id;
	}
	public void setN_id(String n_id) {
		this.n_id = n_id;
	}
	public String getT_create_time() {
		return t_create_time;
	}
	public void setT_create_time(String t_create_time) {
		this.t_create_time = t_create_time;
	}
	
	
}
