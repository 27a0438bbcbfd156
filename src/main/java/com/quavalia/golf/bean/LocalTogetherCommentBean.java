/*
 * Holds one comment as String fields with getters and setters. They cover the author (appUserId,
 * userNick, phoneNum, headPortrait), the reply target (replyUserId and the to-prefixed nick, phone
 * and portrait), the content, createTime, delStatus and the ballId and forId keys. Nothing is
 * computed or checked, so any field stays null until it is set. The class is not Serializable.
 */
package com.quavalia.golf.bean;

public class LocalTogetherCommentBean {

	/**
	 * Kept apart from ballId below; each has its own setter and neither setter touches the other.
	 */
	private String forId;//评论表ballId
	
	private String appUserId;
	private String ballId;
	private String content;
	private String createTime;
	/**
	 * Raw status text; nothing here interprets or defaults the value.
	 */
	private String delStatus;
	private String id;
	private String userNick;
	/**
	 * replyUserId and the three to-prefixed fields describe the other party, and nothing here
	 * keeps them consistent with each other.
	 */
	private String replyUserId;
	private String phoneNum;
	private String headPortrait;
	private String toHeadPortrait;
	private String toPhoneNum;
	private String toUserNick;
	
	
	
	
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public String getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getBallId() {
		return ballId;
	}
	public void setBallId(String ballId) {
		this.ballId = ballId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getDelStatus() {
		return delStatus;
	}
	public void setDelStatus(String delStatus) {
		this.delStatus = delStatus;
	}
	public String getForId() {
		return forId;
	}
	public void setForId(String forId) {
		this.forId = forId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getReplyUserId() {
		return replyUserId;
	}
	public void setReplyUserId(String replyUserId) {
		this.replyUserId = replyUserId;
	}
	public String getToHeadPortrait() {
		return toHeadPortrait;
	}
	public void setToHeadPortrait(String toHeadPortrait) {
		this.toHeadPortrait = toHeadPortrait;
	}
	public String getToPhoneNum() {
		return toPhoneNum;
	}
	public void setToPhoneNum(String toPhoneNum) {
		this.toPhoneNum = toPhoneNum;
	}
	public String getToUserNick() {
		return toUserNick;
	}
	public void setToUserNick(String toUserNick) {
		this.toUserNick = toUserNick;
	}
	public String getUserNick() {
		return userNick;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	
}
