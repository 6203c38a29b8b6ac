/*
 * Holds one order row as strings, with source-style setters and getters renamed for display.
 * recordId is returned by getOrderNo while aliasOrderNum is returned by getOrderId, so the two
 * id-like getters are easy to swap. mobile is returned by both getTel and getPhone.
 */
package com.peldetra.model;

/**
 * An order placed for an activity, from ApiClient.parseActivityUsers.
 */
public class AuditionInfo {
	/**
	 * Read back by getOrderNo, not getOrderId; code that changes how orders are shown must pick
	 * the getter by the field it reads.
	 */
	private String recordId;
	private String aliasOrderNum;
	private String realName;
	private String gender;
	/**
	 * Kept as text, e.g. "12", so any comparison by age needs parsing first.
	 */
	private String age;
	private String mobile;
	/**
	 * Returned unchanged by getPayStatus; nothing here interprets its value.
	 */
	private String payState;
	private String addTime;
	private String activityId;
	private String activityNo;
	private String actualPrice;
	private String userId;
	private String status;
	private String email;
	private String address;
	private String remark;
	private String classId;

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getOrderNo() {
		return recordId;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}

	public String getOrderId() {
		return aliasOrderNum;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserName() {
		return realName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return mobile;
	}

	public String getPhone() {
		return mobile;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getPayStatus() {
		return payState;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTime() {
		return addTime;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityNo(String activityNo) {
		this.activityNo = activityNo;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
