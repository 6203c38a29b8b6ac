/*
 * Holds one serializable class note as strings. Getter names often differ from the fields they
 * read: the add time is separate from the lesson date, and the teacher's content is separate from
 * the user's own remark.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A class note.
 */
public class NoteBean implements Serializable {
	private String addTime;
	private String description;
	private String fileFormat;
	private String filePath;
	private String id;
	private String recordId;
	private String teacherId;
	private String classStyle;
	private String targetTime;
	private String count;
	private String systemId;
	private String teacherName;
	private String className;
	private String teacherContent;
	private String myContent;
	private String titles;
	private String title;
	private String userId;
	private String headImage;

	/**
	 * Returns addTime, which is separate from the targetTime returned by getClassDate.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	/**
	 * Returns the value stored by setClassStyle.
	 */
	public String getClassSystem() {
		return classStyle;
	}

	public void setClassStyle(String classStyle) {
		this.classStyle = classStyle;
	}

	/** The date of the lesson the note is for. */
	public String getClassDate() {
		return targetTime;
	}

	public void setTargetTime(String targetTime) {
		this.targetTime = targetTime;
	}

	/**
	 * Returns count as a string.
	 */
	public String getNoteCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns teacherContent. The user's own text is kept apart in myContent, which getRemark
	 * returns.
	 */
	public String getOutline() {
		return teacherContent;
	}

	public void setTeacherContent(String teacherContent) {
		this.teacherContent = teacherContent;
	}

	/** The user's own remark on the lesson. */
	public String getRemark() {
		return myContent;
	}

	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}

	/**
	 * titles is a separate field from title, so setTitles has no effect on getTitle or getName.
	 */
	public void setTitles(String titles) {
		this.titles = titles;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the same title field as getTitle.
	 */
	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the value stored by setHeadImage.
	 */
	public String getTeacherImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
}
