/*
 * Holds one area option for an exam paper; only its display text is readable, through getName.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * An area that an exam paper applies to.
 */
public class AreaItem implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
	 * removing a field changes it and blocks reading older serialized copies.
	 */
	private String id;
	private String aliasName;
	private String level;
	private String parentId;
	private String status;
	private String text;

	public void setId(String id) {
		this.id = id;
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
}
