/*
 * Holds a reply's status, message and record id as plain strings, each with its own getter and
 * setter and no checks.
 */
package com.peldetra.model;

public class ResultInfo {
	private String status;
	private String message;
	private String recordId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
