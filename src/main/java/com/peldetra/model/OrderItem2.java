/*
 * Holds one test paper order as plain string fields filled through setters, with no checks or
 * conversions. Several getters read fields under other names: getOrderNo returns the record id,
 * getTime the order time, getName the title and getOrderType the pay type. Any field left unset
 * reads as null.
 */
package com.peldetra.model;

/**
 * A test paper order in the user's order list.
 */
public class OrderItem2 {
	/**
	 * Amounts, states and times are kept as strings exactly as set; nothing here parses them.
	 */
	private String totalFee;
	private String payState;
	private String recordId;
	private String examVersion;
	private String orderTime;
	private String payTime;
	private String title;
	private String gradeName;
	private String examVersName;
	private String price;
	private String examId;
	private String payType;
	private String courseName;

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getRecordId() {
		return recordId;
	}

	/**
	 * Same value as getRecordId, so a new record id shows under both names.
	 */
	public String getOrderNo() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setExamVersion(String examVersion) {
		this.examVersion = examVersion;
	}

	public String getTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setExamVersName(String examVersName) {
		this.examVersName = examVersName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getOrderType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
}
