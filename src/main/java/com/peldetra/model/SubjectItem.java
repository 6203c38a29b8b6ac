/*
 * Holds one taught class with its agency as four strings. The id set by setId is read back by
 * getClassId, so it is the class id rather than an agency id.
 */
package com.peldetra.model;

/**
 * A class that a teacher teaches, with its agency.
 */
public class SubjectItem {
	private String id;
	private String className;
	private String agencyName;
	private String agencyId;

	public String getClassId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
}
