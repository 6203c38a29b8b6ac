/*
 * Stores a class picture's id, class id, class name, link and picture path through setters only;
 * this class has no getter that reads any of them back.
 */
package com.peldetra.model;

/**
 * A picture of a class.
 */
public class ClassPicItem {
	private String id;
	private String classId;
	private String className;
	private String linkUrl;
	private String picPath;

	public void setId(String id) {
		this.id = id;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
