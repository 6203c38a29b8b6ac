/*
 * Holds one teacher's class together with its note count as strings. getTitle and getCourseName
 * both read title, and className is held apart from it.
 */
package com.peldetra.model;

/**
 * A class of a teacher with the number of its notes.
 */
public class NoteItem {
	private String agencyName;
	private String noteCount;
	private String systemId;
	private String title;
	private String className;

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	/**
	 * The count is a string and is not parsed here.
	 */
	public String getNoteCount() {
		return noteCount;
	}

	public void setNoteCount(String noteCount) {
		this.noteCount = noteCount;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the same title value as getTitle, not className.
	 */
	public String getCourseName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
