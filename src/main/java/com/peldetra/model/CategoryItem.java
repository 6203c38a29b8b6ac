/*
 * Holds one bound class row as strings. systemId and className are read back directly, while
 * getName returns typeName, so a screen wanting the class title must call getClassName.
 */
package com.peldetra.model;

/**
 * A class bound to the teacher, from ApiClient.parseClassesBind.
 */
public class CategoryItem {
	private String systemId;
	private String classId;
	private String className;
	private String typeName;
	private String agencyName;
	private String areaName;
	private String teacherId;
	private String coachId;
	private String classStatus;
	private String logoImage;
	private String aCount;
	private String bing;
	private String price;

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Returns typeName, not className; e.g. after setClassName("A") and setTypeName("B"),
	 * getName() gives "B" and getClassName() gives "A".
	 */
	public String getName() {
		return typeName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setClassStatus(String classStatus) {
		this.classStatus = classStatus;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public void setACount(String aCount) {
		this.aCount = aCount;
	}

	public void setBing(String bing) {
		this.bing = bing;
	}

	public String getPrice() {
		return price;
	}
}
