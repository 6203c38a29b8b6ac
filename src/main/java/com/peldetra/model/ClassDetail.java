/*
 * Holds one class detail as strings. The title is readable through both getTitle and getClassName,
 * and the agency name through both getAgencyName and getAgency. Several getters rename their
 * field: classPlace feeds getAddress, description getIntro, sCount getPersonalCount, startDate
 * getStartTime and totalClass getTotalTime. Times, prices and counts are kept as text, so the
 * caller parses them before any arithmetic.
 */
package com.peldetra.model;

/**
 * A class as the teacher sees it, from ApiClient.parseClassInfoDetail.
 */
public class ClassDetail {
	/**
	 * One field behind two getters, so setTitle("Art") makes both getTitle() and getClassName()
	 * return "Art".
	 */
	private String title;
	private String systemId;
	private String teacherId;
	private String agencyId;
	private String agencyName;
	private String typeName;
	private String classPlace;
	private String classStatus;
	private String description;
	/**
	 * getPrice returns this field, not ourPrice, which is set separately through setOurPrice.
	 */
	private String price;
	private String ourPrice;
	private String sCount;
	/**
	 * getStartTime returns this start date, while beginTime and endTime have their own getters.
	 */
	private String startDate;
	private String beginTime;
	private String endTime;
	/**
	 * Returned by getTotalTime exactly as given, with no conversion.
	 */
	private String totalClass;
	/**
	 * noteCount and remarkCount are held as text and returned unchanged by their getters.
	 */
	private String noteCount;
	private String remarkCount;
	private String timeLine;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getClassName() {
		return title;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public String getAgency() {
		return agencyName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getType() {
		return typeName;
	}

	public void setClassPlace(String classPlace) {
		this.classPlace = classPlace;
	}

	public String getAddress() {
		return classPlace;
	}

	public void setClassStatus(String classStatus) {
		this.classStatus = classStatus;
	}

	public String getState() {
		return classStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIntro() {
		return description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setOurPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	public void setSCount(String sCount) {
		this.sCount = sCount;
	}

	public String getPersonalCount() {
		return sCount;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startDate;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setTotalClass(String totalClass) {
		this.totalClass = totalClass;
	}

	public String getTotalTime() {
		return totalClass;
	}

	public void setNoteCount(String noteCount) {
		this.noteCount = noteCount;
	}

	public String getNoteCount() {
		return noteCount;
	}

	public void setRemarkCount(String remarkCount) {
		this.remarkCount = remarkCount;
	}

	public String getRemarkCount() {
		return remarkCount;
	}

	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}
}
