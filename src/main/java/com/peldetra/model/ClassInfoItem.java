/*
 * Carries one class that can be scheduled as plain strings; getInfo returns agencyName and
 * getExtraInfo returns areaName, while userId and teacherName are stored with no getter to read
 * them back.
 */
package com.peldetra.model;

/**
 * A class the teacher can schedule a student into.
 */
public class ClassInfoItem {
	private String id;
	private String userId;
	private String className;
	/**
	 * Read back only as getInfo.
	 */
	private String agencyName;
	private String areaName;
	private String teacherName;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getInfo() {
		return agencyName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getExtraInfo() {
		return areaName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
