/*
 * Holds one history row as strings, covering course, share and agency fields. A single title field
 * is written by two setters and read by three getters. A private opened flag can only ever be
 * switched on.
 */
package com.peldetra.model;

/**
 * A row of the user's history: a course record, a share or a call to an agency.
 */
public class HistoryItem {
	private String addTime;
	private String agencyId;
	private String agencyName;
	private String agencyNum;
	private String classId;
	private String className;
	private String startDate;
	private String endDate;
	private String historyId;
	private String shareId;
	private String shareType;
	private String targetContent;
	private String targetId;
	private String title;
	private String userId;

	/**
	 * Returns the value stored by setAddTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	/**
	 * Returns agencyNum, the value from setAgencyNum, as the phone number.
	 */
	public String getTel() {
		return agencyNum;
	}

	public void setAgencyNum(String agencyNum) {
		this.agencyNum = agencyNum;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	/**
	 * Returns className, the counterpart of getNamePrefix, which returns title.
	 */
	public String getNameSuffix() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns historyId, not a field named recordId.
	 */
	public String getRecordId() {
		return historyId;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	/**
	 * Returns shareType.
	 */
	public String getType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setTargetContent(String targetContent) {
		this.targetContent = targetContent;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/** The course title, or the name of the shared item. */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the same title field as getTitle and getNamePrefix.
	 */
	public String getName() {
		return title;
	}

	public String getNamePrefix() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Writes the same field as setTitle, so the later call wins. For example, setTitle("A")
	 * followed by setTargetName("B") makes getTitle, getName and getNamePrefix all return "B".
	 */
	public void setTargetName(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Starts false. markOpened sets it to true, and nothing in this class sets it back.
	 */
	private boolean opened;

	public void markOpened() {
		opened = true;
	}
}
