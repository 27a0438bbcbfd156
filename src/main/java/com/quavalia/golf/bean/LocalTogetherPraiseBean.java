/*
 * Holds one like record as Strings: who liked it (appUserId, userNick, userPortrait), the activity
 * key ballId, the row id and three timestamps. There is no validation or conversion, so values
 * stay null until set. It is a plain class without Serializable.
 */
package com.quavalia.golf.bean;

public class LocalTogetherPraiseBean {

	
	
	/**
	 * applyTime, createTime and updateTime are separate fields; nothing here derives one from
	 * another.
	 */
	private String applyTime ;//	是	varchar	点赞时间
	private String userPortrait ;//	是	varchar	用户头像
	private String userNick ;//	是	varchar	用户昵称
	/**
	 * Recorded as int columns but held as text, so numeric use needs parsing by the caller.
	 */
	private String ballId ;//	是	int	活动id
	private String createTime ;//	是	varchar	创建时间
	private String updateTime ;//	是	varchar	修改时间
	private String id ;//	是	int	主键
	private String appUserId ;//用户Id
	
	
	
	public String getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getBallId() {
		return ballId;
	}
	public void setBallId(String ballId) {
		this.ballId = ballId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUserNick() {
		return userNick;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public String getUserPortrait() {
		return userPortrait;
	}
	public void setUserPortrait(String userPortrait) {
		this.userPortrait = userPortrait;
	}
	
	
}
