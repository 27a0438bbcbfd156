/*
 * Data holder for one friend request: id is the row id from InviteMessgeDao.saveMessage, time is
 * in milliseconds, and status is stored in the database by its ordinal.
 */
package com.quavalia.golf.domain;

/**
 * 好友请求：谁（from）、何时、附言，以及我的处理状态。
 */
public class InviteMessage {

	/**
	 * The declaration order is what the database stores, so constants must not be reordered.
	 */
	public enum InviteMesageStatus {
		/** 对方请求加我为好友，未处理 */
		BEINVITEED,
		/** 我已同意 */
		AGREED,
		/** 我已拒绝 */
		REFUSED
	}

	private int id;
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}
}
