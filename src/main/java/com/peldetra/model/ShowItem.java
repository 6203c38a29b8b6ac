/*
 * Stores one picture entry with its id, image URL, remarks, title, owning user and add time. Every
 * field has only a setter, so values can be put in but are not read back through this class.
 */
package com.peldetra.model;

/**
 * A picture a teacher shows on the detail page.
 */
public class ShowItem {
	private String addTime;
	private String id;
	private String imageUrl;
	private String remarks;
	private String title;
	private String userId;

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
