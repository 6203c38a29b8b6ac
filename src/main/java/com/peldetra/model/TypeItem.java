/*
 * Holds one course type as strings. The id has two setters and two getters on one field, as does
 * the type name, so setTypeId and setId overwrite each other. parentId links a child type to its
 * parent.
 */
package com.peldetra.model;

/**
 * A course type; top-level types have parent id "-1".
 */
public class TypeItem {
	private String addTime;
	private String id;
	private String parentId;
	private String parentName;
	private String typeName;

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getId() {
		return id;
	}

	public String getTypeId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTypeId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Writes the same field as setTypeName.
	 */
	public void setName(String typeName) {
		this.typeName = typeName;
	}
}
