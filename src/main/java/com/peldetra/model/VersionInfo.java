/*
 * Holds one version offer as plain strings, filled through the setters and read through the
 * getters; getters expose the description, download URL, force flag and version.
 */
package com.peldetra.model;

/**
 * The newest app version that the server offers.
 */
public class VersionInfo {
	private String addTime;
	private String description;
	private String id;
	private String type;
	private String url;
	/**
	 * Kept as raw text; getForceUpdate returns it unchanged, so callers decide what counts as
	 * forced.
	 */
	private String isForce;
	private String version;

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Returns the text stored by setDescription.
	 */
	public String getContent() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the value stored by setUrl.
	 */
	public String getDownloadUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getForceUpdate() {
		return isForce;
	}

	public void setIsForce(String isForce) {
		this.isForce = isForce;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
