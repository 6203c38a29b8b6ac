/*
 * Holds one downloadable app's listing as strings, with setters named after source keys and
 * shorter getters reading them; e.g. setIconUrl feeds getLogoUrl and setDownloadUrl feeds getUrl.
 * Price, size and counts stay text, so any numeric use needs parsing by the caller.
 */
package com.peldetra.model;

/**
 * An application offered for download.
 */
public class AppInfo {
	private String appId;
	private String appName;
	/**
	 * Kept exactly as given; getPrice does no formatting or parsing, and an unset price reads as
	 * null.
	 */
	private String appPrice;
	private String appType;
	/**
	 * getType returns this display name, not appType, and the two are set separately, so filling
	 * only appType leaves getType null.
	 */
	private String typeName;
	private String description;
	private String deviceType;
	private String downloadCount;
	private String downloadUrl;
	private String iconUrl;
	private String size;
	private String starsCount;
	private String xianMian;
	private String addTime;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getId() {
		return appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getName() {
		return appName;
	}

	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}

	public String getPrice() {
		return appPrice;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getType() {
		return typeName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUrl() {
		return downloadUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getLogoUrl() {
		return iconUrl;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setStarsCount(String starsCount) {
		this.starsCount = starsCount;
	}

	public void setXianMian(String xianMian) {
		this.xianMian = xianMian;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
