/*
 * Holds one learning material as strings set field by field and reads them back under several
 * names. getId and getName return materialId and materialName, and four getters, getUrl,
 * getFilePath, getAudioPath and getAudioUrl, all return materialUrl. The bean is Serializable with
 * serialVersionUID fixed at 1L, so copies written earlier still read back while the fields stay
 * compatible.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A learning material on the server; materialUrl is its file.
 */
public class DownloadItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String materialId;
	private String materialName;
	private String materialUrl;
	private String materialType;
	/**
	 * Stored by its setter only, as is addTime; no getter here reads either back.
	 */
	private String materialFrom;
	private String typeName;
	private String description;
	/**
	 * Kept as the string it was given; nothing here parses it into a number, so its unit and
	 * format are whatever the setter received.
	 */
	private String size;
	private String addTime;

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getId() {
		return materialId;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getName() {
		return materialName;
	}

	public String getTitle() {
		return materialName;
	}

	public void setMaterialUrl(String materialUrl) {
		this.materialUrl = materialUrl;
	}

	public String getUrl() {
		return materialUrl;
	}

	public String getFilePath() {
		return materialUrl;
	}

	public String getAudioPath() {
		return materialUrl;
	}

	public String getAudioUrl() {
		return materialUrl;
	}

	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}

	public String getType() {
		return materialType;
	}

	public String getFileType() {
		return materialType;
	}

	public void setMaterialFrom(String materialFrom) {
		this.materialFrom = materialFrom;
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
}
