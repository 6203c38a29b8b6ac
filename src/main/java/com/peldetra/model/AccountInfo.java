package com.peldetra.model;

/**
 * A status reply: parseStatusMessage fills status, state, message and hpas (whether a phone is bound);
 * parseAliasNum fills status and the order number.
 */
public class AccountInfo {
	private String status;
	private String state;
	private String message;
	private String hpas;
	private String aliasNum;

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getResult() {
		return status;
	}

	public String getPayState() {
		return status;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	/** Whether the user has a login password ("1"), from the state field. */
	public String getPasswordSet() {
		return state;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setHpas(String hpas) {
		this.hpas = hpas;
	}

	public String getBindFlag() {
		return hpas;
	}

	public String getPhoneBound() {
		return hpas;
	}

	public String getBindState() {
		return hpas;
	}

	public String getFlag() {
		return hpas;
	}

	public void setAliasNum(String aliasNum) {
		this.aliasNum = aliasNum;
	}

	public String getOrderNum() {
		return aliasNum;
	}
}
