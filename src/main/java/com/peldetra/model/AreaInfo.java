/*
 * Holds one area row as strings, where one object may stand for a city or a zone. id is read
 * through three getters and parentId through three more, including getCityCode. setAreaName and
 * setName both write areaName, which three getters return.
 */
package com.peldetra.model;

/**
 * A city, district or zone; id and parentId link zones to their city, mk is the initial used to index
 * cities.
 */
public class AreaInfo {
	private String id;
	/**
	 * Holds the id of the containing city for a zone. getParentId, getParentCityId and getCityCode
	 * all return it, so a "city code" here is this parent id, not the code field.
	 */
	private String parentId;
	private String areaName;
	private String mk;
	private String shortName;
	/**
	 * Kept as text and returned by getOrgCount; it is null when never set, not "0".
	 */
	private String agencyCount;
	private String code;
	private String level;
	private String type;
	private String latitude;
	private String longitude;
	private String addTime;
	private String zoneId;
	private String zoneName;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getAreaId() {
		return id;
	}

	public String getCityId() {
		return id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentId() {
		return parentId;
	}

	public String getParentCityId() {
		return parentId;
	}

	public String getCityCode() {
		return parentId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setName(String areaName) {
		this.areaName = areaName;
	}

	public String getName() {
		return areaName;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCityName() {
		return areaName;
	}

	public void setMk(String mk) {
		this.mk = mk;
	}

	public String getPinyin() {
		return mk;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setAgencyCount(String agencyCount) {
		this.agencyCount = agencyCount;
	}

	public String getOrgCount() {
		return agencyCount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}
}
