/*
 * Holds one grade group as strings plus its child list; getName reads text.
 */
package com.peldetra.model;

import java.util.ArrayList;

/**
 * A grade group and the grades under it.
 */
public class CategoryInfo {
	private String id;
	private String aliasName;
	private String level;
	private String parentId;
	private String status;
	private String text;
	/**
	 * setChildren keeps the caller's list reference and getChildren returns that same list, so
	 * edits through either side show on both. The raw type means elements need a cast when read.
	 */
	private ArrayList children;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getName() {
		return text;
	}

	public void setChildren(ArrayList children) {
		this.children = children;
	}

	public ArrayList getChildren() {
		return children;
	}
}
