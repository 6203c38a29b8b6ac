/*
 * Represents one lesson of a schedule as string fields set one by one, with no parsing of dates or
 * times. The class is Serializable, and every field is a string. Many getters are aliases:
 * beginTime is read by getBeginTime, getStartTime and getClassTime; classDate by getClassDate,
 * getStartDate and getDate; title by four getters; teacherContent by getOutline and getHomework.
 * The user's remark and the teacher's note each have two setters that write the same field.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A lesson of the user's schedule.
 */
public class ScheduleItem implements Serializable {
	/**
	 * addTime is when the item was added and is what getTime returns; the lesson's start is
	 * beginTime.
	 */
	private String addTime;
	private String agencyId;
	private String agencyName;
	private String beginTime;
	private String classDate;
	private String classId;
	private String className;
	private String classPlace;
	private String classTimes;
	private String endTime;
	private String hasMarks;
	private String hasNotes;
	/**
	 * myContent is the user's own text and noteContent the teacher's; they are separate fields,
	 * each with two setters.
	 */
	private String myContent;
	private String noteId;
	private String noteContent;
	private String recordId;
	private String scheduleId;
	/**
	 * scheduleType is read through getStatus.
	 */
	private String scheduleType;
	private String logoImage;
	private String systemId;
	private String teacherContent;
	private String teacherId;
	private String theWeek;
	private String teacherName;
	private String weekNumber;
	/**
	 * classStyle is read by getClassSystem.
	 */
	private String classStyle;
	private String titles;
	/**
	 * headImage is the teacher's picture, read by both getTeacherImage and getTeacherPhoto.
	 */
	private String headImage;
	private String title;
	/**
	 * endDate has a getter but no setter here, so it keeps its default null unless assigned from
	 * outside these methods.
	 */
	private String endDate;

	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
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

	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * Alias of getBeginTime.
	 */
	public String getStartTime() {
		return beginTime;
	}

	public String getClassTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getClassDate() {
		return classDate;
	}

	public String getStartDate() {
		return classDate;
	}

	/**
	 * Alias of getClassDate; all three date getters return classDate.
	 */
	public String getDate() {
		return classDate;
	}

	public void setClassDate(String classDate) {
		this.classDate = classDate;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassPlace() {
		return classPlace;
	}

	public void setClassPlace(String classPlace) {
		this.classPlace = classPlace;
	}

	public void setClassTimes(String classTimes) {
		this.classTimes = classTimes;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHasMarks(String hasMarks) {
		this.hasMarks = hasMarks;
	}

	public String getNoteFlag() {
		return hasNotes;
	}

	public void setHasNotes(String hasNotes) {
		this.hasNotes = hasNotes;
	}

	/** The user's own remark on the lesson. */
	public String getRemark() {
		return myContent;
	}

	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}

	/**
	 * Writes the same field as setMyContent, so whichever is called last wins.
	 */
	public void setRemark(String myContent) {
		this.myContent = myContent;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	/** The note the teacher wrote for the lesson. */
	public String getNote() {
		return noteContent;
	}

	public String getTeacherNote() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	/**
	 * Writes the same field as setNoteContent, so whichever is called last wins.
	 */
	public void setNote(String noteContent) {
		this.noteContent = noteContent;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	/** "-1" for a lesson that may be deleted. */
	public String getStatus() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * getOutline and getHomework both return the teacher content; there is no separate homework
	 * field.
	 */
	public String getOutline() {
		return teacherContent;
	}

	public String getHomework() {
		return teacherContent;
	}

	public void setTeacherContent(String teacherContent) {
		this.teacherContent = teacherContent;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setTheWeek(String theWeek) {
		this.theWeek = theWeek;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setWeekNumber(String weekNumber) {
		this.weekNumber = weekNumber;
	}

	public String getClassSystem() {
		return classStyle;
	}

	public void setClassStyle(String classStyle) {
		this.classStyle = classStyle;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

	public String getTeacherImage() {
		return headImage;
	}

	public String getTeacherPhoto() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getTitle() {
		return title;
	}

	public String getClassTitle() {
		return title;
	}

	public String getClassInfo() {
		return title;
	}

	/**
	 * getTitle, getClassTitle, getClassInfo and getSubjectName all return the same title value.
	 */
	public String getSubjectName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndDate() {
		return endDate;
	}
}
