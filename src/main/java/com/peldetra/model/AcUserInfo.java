/*
 * Holds one sign-up record as strings filled through setters. Several getters are named after
 * other fields, so check the return statement before using one.
 */
package com.peldetra.model;

/**
 * One person signed up for an audition, from ApiClient.parseAcUsers.
 */
public class AcUserInfo {
	private String recordId;
	private String aliasOrderNum;
	private String realName;
	private String gender;
	private String age;
	private String mobile;
	private String addTime;
	private String reserveTime;
	private String userId;
	private String status;
	private String email;
	private String address;
	private String remark;
	private String classId;

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/**
	 * Returns recordId, not aliasOrderNum.
	 */
	public String getOrderNum() {
		return recordId;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}

	/**
	 * Returns aliasOrderNum, while getOrderNum returns the record id.
	 */
	public String getOrderId() {
		return aliasOrderNum;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Returns realName.
	 */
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

	/**
	 * Returns mobile.
	 */
	public String getTel() {
		return mobile;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Returns addTime, not reserveTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns status.
	 */
	public String getOrderStatus() {
		return status;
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
