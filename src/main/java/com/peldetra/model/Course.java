/*
 * Holds one class system, or one booking of it, as strings filled from differently shaped replies,
 * and exposes each value under the getter names the screens use. Most getters return one field
 * unchanged. getBeginTime, getEndTime, getPeopleNum, getUnit and getEnrollStatus instead go
 * through firstSet, which picks the first non-null of several fields. Several setters share one
 * field, such as setTitle, setTitles and setName writing title, so whichever runs last decides the
 * value. The bean is Serializable with a fixed serialVersionUID.
 */
package com.peldetra.model;

import java.io.Serializable;
import java.util.List;

/**
 * A class system: its schedule, teacher, enrolments and orders. status holds canRecruit or classStatus,
 * whichever the reply carries.
 */
public class Course implements Serializable {
	/**
	 * Java serialization compares this value; changing it makes copies serialized earlier fail to
	 * read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returned by getId, getSystemId, getActivityId and getClassNo alike.
	 */
	private String id;
	private String classId;
	/**
	 * Written by both setClassName and setAgency and read by getClassName, getCourseNo, getSuffix
	 * and getSubtitle; a later setAgency call replaces a class name stored earlier.
	 */
	private String className;
	/**
	 * Nine getters return it; only getUnit turns a null title into "".
	 */
	private String title;
	private String agencyName;
	private String agencyId;
	private String areaName;
	private String typeName;
	private String classType;
	private String price;
	private String ourPrice;
	/**
	 * setAycPrice is its only setter and getBeforePrice its only getter.
	 */
	private String aycPrice;
	private String priceDesc;
	/**
	 * getEnrollTime and getActivityTime return it raw and possibly null, while getBeginTime falls
	 * back to startDate and then startTime.
	 */
	private String beginTime;
	/**
	 * No getter returns it directly, since getStartTime returns startDate; it is only seen through
	 * getBeginTime when beginTime and startDate are both null.
	 */
	private String startTime;
	private String startDate;
	private String endDate;
	private String endTime;
	private String teacherName;
	private String teacherId;
	private String recruitNum;
	private String recruitedCount;
	private String orderCount;
	private String classNoteNum;
	private String remarksNum;
	/**
	 * setCanRecruit and setClassStatus both write here, so the one called last decides the value.
	 */
	private String status;
	private String timeLine;
	private String totalClass;
	private String classPlace;
	private String description;
	private String classStyle;
	private String classTimes;
	private String specialty;
	private String headImage;
	private String summary;
	private String canPay;
	private String isSameWeek;
	private String times;
	private String userId;
	private String imageUrl;
	private String remarks;
	private String addTime;
	/**
	 * Serialization writes this field with the rest, so the list and its elements must be
	 * serializable or writeObject throws NotSerializableException.
	 */
	private List<UserInfo> userList;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getSystemId() {
		return id;
	}

	public String getActivityId() {
		return id;
	}

	public String getClassNo() {
		return id;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Writes className, not agencyName; agencyName is set only by setAgencyName.
	 */
	public void setAgency(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public String getCourseNo() {
		return className;
	}

	public String getSuffix() {
		return className;
	}

	public String getSubtitle() {
		return className;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitles(String title) {
		this.title = title;
	}

	public void setName(String title) {
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getClassSystem() {
		return title;
	}

	public String getClassSystemName() {
		return title;
	}

	public String getSystemClassName() {
		return title;
	}

	public String getCourseName() {
		return title;
	}

	/**
	 * Same value as getTitle except that a null title comes back as "".
	 */
	public String getUnit() {
		return firstSet(title);
	}

	public String getTitle() {
		return title;
	}

	public String getSystemName() {
		return title;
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

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getArea() {
		return areaName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setClassType(String classType) {
		this.classType = classType;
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

	public String getLearnPrice() {
		return ourPrice;
	}

	public void setAycPrice(String aycPrice) {
		this.aycPrice = aycPrice;
	}

	public String getBeforePrice() {
		return aycPrice;
	}

	public void setPriceDesc(String priceDesc) {
		this.priceDesc = priceDesc;
	}

	public String getPriceDesc() {
		return priceDesc;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	/** A class system (parseSystemsAndClasses) gives only dates, a booking (parseSystemOrders) its startTime. */
	public String getBeginTime() {
		// With beginTime null, startDate null and startTime "a", the result is "a"; a beginTime of
		// "" is returned as it is, because only null is skipped.
		return firstSet(beginTime, startDate, startTime);
	}

	public String getEnrollTime() {
		return beginTime;
	}

	public String getActivityTime() {
		return beginTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Returns startDate, not the startTime field.
	 */
	public String getStartTime() {
		return startDate;
	}

	public String getBeginClass() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return firstSet(endTime, endDate);
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTeacher() {
		return teacherName;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setRecruitNum(String recruitNum) {
		this.recruitNum = recruitNum;
	}

	public String getRecruitNum() {
		return recruitNum;
	}

	/** The places of a class, or the people who booked it. */
	public String getPeopleNum() {
		// With recruitNum null and orderCount "12" the result is "12"; a recruitNum of "0" wins
		// even when orderCount is set, and both null give "".
		return firstSet(recruitNum, orderCount);
	}

	public String getStudentNum() {
		return recruitNum;
	}

	public void setRecruitedCount(String recruitedCount) {
		this.recruitedCount = recruitedCount;
	}

	public String getStudentCount() {
		return recruitedCount;
	}

	public String getEnrollCount() {
		return recruitedCount;
	}

	public String getRecruitedCount() {
		return recruitedCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getBookCount() {
		return orderCount;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getPersonCount() {
		return orderCount;
	}

	public void setClassNoteNum(String classNoteNum) {
		this.classNoteNum = classNoteNum;
	}

	public String getNoteCount() {
		return classNoteNum;
	}

	public void setRemarksNum(String remarksNum) {
		this.remarksNum = remarksNum;
	}

	public String getRemarkCount() {
		return remarksNum;
	}

	public void setCanRecruit(String status) {
		this.status = status;
	}

	public void setClassStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getEnrollStatus() {
		// Unlike getStatus, getEnrollFlag and getEnrollable, this never returns null: a missing
		// status becomes "".
		return firstSet(status);
	}

	public String getEnrollFlag() {
		return status;
	}

	public String getEnrollable() {
		return status;
	}

	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}

	public String getTimeLine() {
		return timeLine;
	}

	public String getClassTime() {
		return timeLine;
	}

	public void setTotalClass(String totalClass) {
		this.totalClass = totalClass;
	}

	public String getTotalClass() {
		return totalClass;
	}

	public String getHours() {
		return totalClass;
	}

	public void setClassPlace(String classPlace) {
		this.classPlace = classPlace;
	}

	public String getAddress() {
		return classPlace;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIntroduction() {
		return description;
	}

	public void setClassStyle(String classStyle) {
		this.classStyle = classStyle;
	}

	public String getStyleName() {
		return classStyle;
	}

	public void setClassTimes(String classTimes) {
		this.classTimes = classTimes;
	}

	public String getStyleDesc() {
		return classTimes;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getGrade() {
		return specialty;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getLogoPath() {
		return headImage;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getMessageContent() {
		return summary;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	public String getEnrollType() {
		return canPay;
	}

	public void setIsSameWeek(String isSameWeek) {
		this.isSameWeek = isSameWeek;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}

	/** The first of the values that is set, or "": the replies that fill this bean name their values differently. */
	private static String firstSet(String... values) {
		// The argument order is the priority order; an empty string counts as set, so "" in an
		// earlier field hides a later non-empty one, and a call with no arguments skips the loop
		// and returns "".
		for (String value : values) {
			if (value != null) {
				return value;
			}
		}
		return "";
	}
}
