/*
 * Holds one comment row as plain strings, and several accessors alias the same field. setAddTime
 * and setCreateTime both overwrite addTime, which getTime and getCommentTime return. headImage is
 * read through three getters.
 */
package com.peldetra.model;

/**
 * A comment on an agency or class, with its author.
 */
public class AgencyInfoItem {
	private String commentId;
	/**
	 * Written by two setters, so whichever runs last wins; e.g. setAddTime("a") then
	 * setCreateTime("b") leaves getTime() at "b".
	 */
	private String addTime;
	private String content;
	private String agencyId;
	private String nickName;
	private String headImage;
	private String userName;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCreateTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTime() {
		return addTime;
	}

	public String getCommentTime() {
		return addTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	/**
	 * Returns agencyId, the id of the agency or class the comment is on; no separate object id
	 * field exists.
	 */
	public String getObjectId() {
		return agencyId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getHeadImg() {
		return headImage;
	}

	public String getAvatarPath() {
		return headImage;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}
}
