/*
 * Holds reply strings from setters. getStatus reads state, while getMessage and getCode read their
 * own fields; nothing is parsed.
 */
package com.peldetra.model;

/**
 * The reply to a verification code request, from ApiClient.parseSmsResult.
 */
public class AgencyDetail {
	private String state;
	private String message;
	private String code;
	private String mobile;

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return state;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
