/*
 * Holds one coupon's fields as strings set through setters, with some getters acting as aliases.
 * Nothing is parsed or checked, and fields that were never set stay null.
 */
package com.peldetra.model;

/**
 * A coupon of the user, from ApiClient.parseCoupons.
 */
public class ActivityItem2 {
	private String id;
	private String activityNo;
	private String agencyId;
	private String agencyName;
	private String title;
	private String description;
	private String startTime;
	private String endTime;
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setActivityNo(String activityNo) {
		this.activityNo = activityNo;
	}

	public String getActivityNo() {
		return activityNo;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Returns startTime, as getStartTime does; no date formatting is applied.
	 */
	public String getStartDate() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * Returns endTime, as getEndTime does.
	 */
	public String getEndDate() {
		return endTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns status, as getStatus does.
	 */
	public String getUsedFlag() {
		return status;
	}
}
