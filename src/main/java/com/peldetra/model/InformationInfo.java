/*
 * Holds one news item as strings, plus two int fields that default to 0 until they are set. Getter
 * names often differ from the field names they read.
 */
package com.peldetra.model;

/**
 * A news item of the information list.
 */
public class InformationInfo {
	private String addTime;
	private String areaId;
	private String areaName;
	private String author;
	private String browseCounts;
	private String id;
	private String isTop;
	private String informationType;
	private String level;
	private String linkUrl;
	private String linkType;
	private String sourceFrom;
	private String status;
	private String title;
	private String typeName;
	private String bigImage;
	private String titleImage;
	private String msgDesc;
	/**
	 * An int, so it reads as 0 until setItemType is called.
	 */
	private int itemType;
	/**
	 * An int defaulting to 0. getReadState and getReadFlag both return it.
	 */
	private int readState;

	/**
	 * Returns the value stored by setAddTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Returns browseCounts as a string, not as a number.
	 */
	public String getBrowseCount() {
		return browseCounts;
	}

	public void setBrowseCounts(String browseCounts) {
		this.browseCounts = browseCounts;
	}

	/**
	 * The item's id as a string.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public void setInformationType(String informationType) {
		this.informationType = informationType;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Returns bigImage. getImageUrl returns the separate titleImage, so the two images are set
	 * independently.
	 */
	public String getTopImageUrl() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public String getImageUrl() {
		return titleImage;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	/**
	 * Returns the value stored by setMsgDesc.
	 */
	public String getDescription() {
		return msgDesc;
	}

	public void setMsgDesc(String msgDesc) {
		this.msgDesc = msgDesc;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/** 1 once the user has opened the item. */
	public int getReadState() {
		return readState;
	}

	public int getReadFlag() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}
}
