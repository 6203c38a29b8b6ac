/*
 * Keeps one enrolment order as strings set one by one, with no validation. Getters partly use
 * other names than the fields they read: getTel returns the mobile number, getOrderId the record
 * id, getTime the add time and getOrderNumber the alias order number. Fields without a getter can
 * be set but cannot be read back through this class.
 */
package com.peldetra.model;

/**
 * An enrolment order as the capitalised order list gives it.
 */
public class OrderRecordInfo {
	/**
	 * Status, audit status and pay status are three separate fields, and only status has a getter
	 * here.
	 */
	private String status;
	private String age;
	private String auditStatus;
	private String userId;
	private String userName;
	private String gender;
	private String mobileNumber;
	private String remark;
	private String realName;
	private String recordId;
	private String payStatus;
	private String classId;
	private String agencyId;
	private String agencyName;
	private String email;
	private String className;
	private String address;
	private String addTime;
	private String aliasOrderNum;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Here "tel" means the mobile number stored by setMobileNumber.
	 */
	public String getTel() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Returns the record id; getOrderNumber reads the separate alias order number, so the two can
	 * differ.
	 */
	public String getOrderId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getOrderNumber() {
		return aliasOrderNum;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}
}
