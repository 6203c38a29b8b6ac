/*
 * Holds one appreciation resource as strings and can be serialized as a whole. sourceUrl is
 * exposed through four getters, and the title and source type through two each, so each screen can
 * read the same value under the name it expects.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * An art appreciation resource; sourceUrl is its file on the server.
 */
public class AppreciationInfo implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay loadable while this value is kept; changing it makes
	 * earlier serialized forms fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String appreciationId;
	private String appreciationTitle;
	private String sourceUrl;
	/**
	 * getType and getFileType both return this, while typeName is a separate category label read
	 * through getTypeName.
	 */
	private String sourceType;
	private String typeId;
	private String typeName;
	private String description;
	private String size;
	private String addTime;
	private String image;

	public void setAppreciationId(String appreciationId) {
		this.appreciationId = appreciationId;
	}

	public String getId() {
		return appreciationId;
	}

	public void setAppreciationTitle(String appreciationTitle) {
		this.appreciationTitle = appreciationTitle;
	}

	public String getName() {
		return appreciationTitle;
	}

	public String getTitle() {
		return appreciationTitle;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getUrl() {
		return sourceUrl;
	}

	public String getFilePath() {
		return sourceUrl;
	}

	public String getAudioPath() {
		return sourceUrl;
	}

	public String getAudioUrl() {
		return sourceUrl;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getType() {
		return sourceType;
	}

	public String getFileType() {
		return sourceType;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getImage() {
		return image;
	}
}
