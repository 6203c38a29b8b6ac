/*
 * Holds one remark as strings set field by field; of its seven fields only systemId, content and
 * targetTime can be read back.
 */
package com.peldetra.model;

/**
 * A remark of the teacher on one class date.
 */
public class ClassRecord {
	private String remarksId;
	private String systemId;
	private String userId;
	private String type;
	private String content;
	/**
	 * getClassDate and getTime both return it unchanged, so the date and the time a screen shows
	 * are this one string.
	 */
	private String targetTime;
	private String addTime;

	public void setRemarksId(String remarksId) {
		this.remarksId = remarksId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setTargetTime(String targetTime) {
		this.targetTime = targetTime;
	}

	public String getClassDate() {
		return targetTime;
	}

	public String getTime() {
		return targetTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
