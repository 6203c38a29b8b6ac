/*
 * Holds one teacher class row as strings and renames several fields on the way out. title is read
 * by getCourseName, typeName by getCourseType, coachId by getCoid, classStatus by getState,
 * logoImage by getImagePath and aCount by getStudentCount.
 */
package com.peldetra.model;

/**
 * A class of the teacher, from ApiClient.parseClassInfo.
 */
public class ClassBriefInfo {
	private String classId;
	private String className;
	private String systemId;
	/**
	 * Distinct from className: getCourseName returns this, while getClassName returns className.
	 */
	private String title;
	private String typeName;
	private String agencyName;
	private String teacherId;
	private String coachId;
	/**
	 * Returned unchanged by getState; its values are not checked or mapped here.
	 */
	private String classStatus;
	private String logoImage;
	/**
	 * Set by setACount and returned by getStudentCount as text, e.g. "30", so counting or
	 * comparing needs parsing.
	 */
	private String aCount;

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCourseName() {
		return title;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCourseType() {
		return typeName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public String getCoid() {
		return coachId;
	}

	public void setClassStatus(String classStatus) {
		this.classStatus = classStatus;
	}

	public String getState() {
		return classStatus;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public String getImagePath() {
		return logoImage;
	}

	public void setACount(String aCount) {
		this.aCount = aCount;
	}

	public String getStudentCount() {
		return aCount;
	}
}
