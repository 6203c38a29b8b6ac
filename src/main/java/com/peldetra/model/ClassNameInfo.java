package com.peldetra.model;

/**
 * An id and a display name: a class, a class system or a user.
 */
public class ClassNameInfo {
	private String id;
	private String name;
	private String agencyName;
	private String areaName;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgency() {
		return agencyName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getArea() {
		return areaName;
	}
}
