/*
 * Holds one enrolment order as strings. Several getters read fields under different names, and
 * some values sit in separate fields that look alike: two statuses, two order ids and three person
 * names.
 */
package com.peldetra.model;

/**
 * An enrolment order in a class's order list.
 */
public class OrderDetailInfo {
	private String status;
	private String age;
	private String className;
	private String userName;
	private String mStatus;
	private String realName;
	private String recruitId;
	private String systemId;
	private String addTime;
	private String title;
	private String applyId;
	private String agencyId;
	private String email;
	private String name;
	private String address;
	private String couponId;
	private String agencyName;
	private String gender;
	private String mobileNumber;
	private String classId;
	private String aliasOrderNum;

	/**
	 * Returns status only. setMStatus writes a separate field that this getter never reads.
	 */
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

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns userName, which is separate from the realName and name fields set by their own
	 * setters.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setMStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRecruitId(String recruitId) {
		this.recruitId = recruitId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * Returns the value stored by setAddTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns applyId. The separate aliasOrderNum is returned by getOrderNumber.
	 */
	public String getOrderId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returns the value stored by setMobileNumber.
	 */
	public String getTel() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getOrderNumber() {
		return aliasOrderNum;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}
}
