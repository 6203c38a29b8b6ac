/*
 * Holds one comment's strings, set through setters and read through getters whose names can differ
 * from the fields they read.
 */
package com.peldetra.model;

/**
 * A comment made by the user; the agencyId key holds the id of the commented target, targetType its kind.
 */
public class AgencyCommentInfo {
	private String commentId;
	private String addTime;
	private String content;
	private String agencyId;
	private String targetName;
	private String targetType;
	private String nickName;
	private String headImage;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Returns addTime.
	 */
	public String getTime() {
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

	public String getTargetId() {
		return agencyId;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * Returns targetType.
	 */
	public String getType() {
		return targetType;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Spelled with a lowercase n, and returns nickName.
	 */
	public String getNickname() {
		return nickName;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
}
