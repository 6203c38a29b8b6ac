/*
 * Holds one agency record as plain bean fields that callers fill through setters and read through
 * getters. Every value, the coordinates included, is kept as a String exactly as it was set, with
 * no parsing, trimming or checks, so a field that was never set reads as null.
 */
package com.baidu.mapapi.bean;

/**
 * An agency found by the agency search or kept in the collections, as the server lists it.
 */
public class findAgBean {

	private String address;
	private String agencyName;
	private String areaID;
	private String contact;
	private String description;
	/**
	 * id and agencyID are separate fields with separate setters; nothing in this class derives one
	 * from the other or keeps them equal.
	 */
	private String id;
	private String agencyID;
	private String areaName;
	/**
	 * Latitude and longitude stay as text, so code that places the agency on a map must parse them
	 * itself and handle null or malformed values, such as a blank string that Double.parseDouble
	 * would reject.
	 */
	private String latitude;
	private String longitude;
	private String logoImage;
	private String nearByTraffic;
	private String parentAgency;
	private String smallPic;
	private String telephone;
	private String trainingFeatures;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAgencyID() {
		return agencyID;
	}

	public void setAgencyID(String agencyID) {
		this.agencyID = agencyID;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public void setNearByTraffic(String nearByTraffic) {
		this.nearByTraffic = nearByTraffic;
	}

	public void setParentAgency(String parentAgency) {
		this.parentAgency = parentAgency;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTrainingFeatures() {
		return trainingFeatures;
	}

	public void setTrainingFeatures(String trainingFeatures) {
		this.trainingFeatures = trainingFeatures;
	}
}
