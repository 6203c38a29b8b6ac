/*
 * Holds one serializable growth-track point as strings. Several getter and setter names map onto
 * the same few fields: the image, description, id, title and time each have more than one accessor
 * name.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * One point of a child's growth track.
 */
public class GrowthTrack implements Serializable {
	private String recordImage;
	private String description;
	private String recordId;
	private String userId;
	private String userName;
	private String agencyId;
	private String headImage;
	private String agencyName;
	private String address;
	private String sType;
	private String areaName;
	private String longitude;
	private String latitude;
	private String className;
	private String addTime;

	/**
	 * Returns the same recordImage value as getPhotoPath.
	 */
	public String getImagePath() {
		return recordImage;
	}

	public String getPhotoPath() {
		return recordImage;
	}

	public void setRecordImage(String recordImage) {
		this.recordImage = recordImage;
	}

	/**
	 * Writes the same field as setRecordImage, so whichever of the two runs last sets the image
	 * path.
	 */
	public void setImagePath(String recordImage) {
		this.recordImage = recordImage;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the same description string as getDescription.
	 */
	public String getNote() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRecordId() {
		return recordId;
	}

	/**
	 * Returns the same recordId value as getRecordId.
	 */
	public String getId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** "4" for an activity, "5" for a track the user made, else learning. */
	public String getType() {
		return sType;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	/**
	 * Returns the value stored by setAreaName.
	 */
	public String getArea() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * Longitude and latitude are kept as strings. Nothing here converts them to numbers.
	 */
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Returns className, the value from setClassName, as the title.
	 */
	public String getTitle() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns addTime unchanged. getTime returns the same string, and neither getter splits it
	 * into a date part and a time part.
	 */
	public String getDate() {
		return addTime;
	}

	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
