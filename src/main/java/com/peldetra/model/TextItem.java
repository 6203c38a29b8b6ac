/*
 * Holds one sub-agency as four strings. getId returns userId, not agencyId, and getName returns
 * agencyName; address and agencyId have only setters.
 */
package com.peldetra.model;

/**
 * A sub-agency of an agency.
 */
public class TextItem {
	private String address;
	private String userId;
	private String agencyId;
	private String agencyName;

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the user id, not the agency id.
	 */
	public String getId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
}
