/*
 * Plain holder of group fields, all kept as Strings. It mixes group data (id, names, notice,
 * portrait, member counts, creator, times) with the viewing user's own nickname, portrait and sex.
 * Coded flags such as isOwner, officialFlag and sex stay raw text, so callers compare them with
 * equals rather than ==. Unlike several beans alongside it, it does not implement Serializable.
 */
package com.quavalia.golf.bean;

/**
 * 类描述：群组bean<br>
 */
public class GroupBean {
	private String groupNotice;//公告
	private String groupID;//群id
	private String groupDisc;//群描述
	/**
	 * pubName and groupName are both described as the group name but are set and read
	 * independently; the class never copies one into the other.
	 */
	private String pubName;//群名称
	/**
	 * Both this and membersCount are text, so checking whether a group is full means parsing both,
	 * and Integer.parseInt throws on null or non-numeric values.
	 */
	private String maxUsers;//群最大成员数
	private String crtCde;//创建者user_id
	private String updTm;//修改时间
	private String groupPortrait;//群头像
	/**
	 * Distance text as received; no unit or number format is enforced here.
	 */
	private String dis;//距离
	private String serviceID;//家族id（未使用）
	private String officialFlag;//是否为官方群
	private String headPortrait;//个人-自己的头像
	/**
	 * Stored as the raw string; nothing here parses or checks the 14-digit form.
	 */
	private String crtTm;//创建时间(格式14位暂时)
	private String nickName;//个人-自己的昵称
	private String groupName;//群名称
	private String groupSubject;//主题
	/**
	 * Compare with "0".equals(sex) or "1".equals(sex); null and any other value pass through
	 * unchecked.
	 */
	private String sex;//0 女 1 男
	/**
	 * Same coding as sex: for example, "1".equals(getIsOwner()) is true only for the owner, and
	 * null simply yields false.
	 */
	private String isOwner;//是否是群主 0 非群主  1群主
	private String membersCount;//群成员人数
	public String getMembersCount() {
		return membersCount;
	}
	public void setMembersCount(String membersCount) {
		this.membersCount = membersCount;
	}
	public String getIsOwner() {
		return isOwner;
	}
	public void setIsOwner(String isOwner) {
		this.isOwner = isOwner;
	}
	public String getCrtCde() {
		return crtCde;
	}
	public void setCrtCde(String crtCde) {
		this.crtCde = crtCde;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public String getCrtTm() {
		return crtTm;
	}
	public void setCrtTm(String crtTm) {
		this.crtTm = crtTm;
	}
	public String getDis() {
		return dis;
	}
	public void setDis(String dis) {
		this.dis = dis;
	}
	public String getGroupDisc() {
		return groupDisc;
	}
	public void setGroupDisc(String groupDisc) {
		this.groupDisc = groupDisc;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupNotice() {
		return groupNotice;
	}
	public void setGroupNotice(String groupNotice) {
		this.groupNotice = groupNotice;
	}
	public String getGroupPortrait() {
		return groupPortrait;
	}
	public void setGroupPortrait(String groupPortrait) {
		this.groupPortrait = groupPortrait;
	}
	public String getGroupSubject() {
		return groupSubject;
	}
	public void setGroupSubject(String groupSubject) {
		this.groupSubject = groupSubject;
	}
	public String getMaxUsers() {
		return maxUsers;
	}
	public void setMaxUsers(String maxUsers) {
		this.maxUsers = maxUsers;
	}
	public String getOfficialFlag() {
		return officialFlag;
	}
	public void setOfficialFlag(String officialFlag) {
		this.officialFlag = officialFlag;
	}
	public String getPubName() {
		return pubName;
	}
	public void setPubName(String pubName) {
		this.pubName = pubName;
	}
	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	public String getUpdTm() {
		return updTm;
	}
	public void setUpdTm(String updTm) {
		this.updTm = updTm;
	}
	
	
}
