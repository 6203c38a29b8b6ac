package com.peldetra.model;

/**
 * The reply to an enrolment: its status and the new order number.
 */
public class OrderNumInfo {
	private String status;
	private String orderNum;

	public String getCode() {
		return status;
	}

	public String getResult() {
		return status;
	}

	public String getResultCode() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getOrderId() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
