/*
 * Holds one banner as strings, with accessor names that do not all pair by field. setAppJump fills
 * jumpTarget, which getTarget returns, while setTarget fills openType, which getOpenType and
 * getLinkType return. imageUrl and linkUrl are each read by two getters.
 */
package com.peldetra.model;

/**
 * A banner or agency picture. jumpTarget ("agency,ID", "activity,ID" or a class entry) opens a screen in
 * the app; otherwise linkUrl opens, outside the app when openType is "1".
 */
public class BannerItem {
	private String id;
	private String imageUrl;
	/**
	 * Stored apart from imageUrl; getImagePath and getImageUrl both return imageUrl, not this.
	 */
	private String picPath;
	private String linkUrl;
	/**
	 * Written only by setAppJump. Calling setTarget("1") does not change what getTarget returns,
	 * since setTarget writes openType.
	 */
	private String jumpTarget;
	/**
	 * Read by getOpenType and getLinkType. It is kept as a string, so the "1" case is the text
	 * "1".
	 */
	private String openType;
	private String picType;
	private String bannerType;
	private String status;
	private String description;
	private String agencyId;
	private String agencyName;
	private String addTime;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getBannerId() {
		return id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagePath() {
		return imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getUrl() {
		return linkUrl;
	}

	public void setAppJump(String jumpTarget) {
		this.jumpTarget = jumpTarget;
	}

	public String getTarget() {
		return jumpTarget;
	}

	public void setTarget(String openType) {
		this.openType = openType;
	}

	public String getOpenType() {
		return openType;
	}

	public String getLinkType() {
		return openType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
