/*
 * Holds a comment's fields as strings set one by one; only id, content and state can be read back.
 */
package com.peldetra.model;

/**
 * A comment, or the state of a request about one.
 */
public class CommentBean {
	private String id;
	private String agencyId;
	private String userId;
	private String content;
	private String imageUrl;
	private String isShare;
	private String scoreFrom;
	/**
	 * Written by setState and read by getStatus; the differing names both reach this one field.
	 */
	private String state;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public void setScoreFrom(String scoreFrom) {
		this.scoreFrom = scoreFrom;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return state;
	}
}
