/*
 * Holds one serializable class order as strings. Prices, ids, cashback and payment flags are each
 * kept in their own fields. Several getters read one field under more than one name, so callers
 * have to match each getter to the setter that feeds it.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A class order of the user.
 */
public class OrderItem implements Serializable {
	private String addTime;
	private String status;
	private String actualPrice;
	private String applyId;
	private String recruitId;
	private String recruitType;
	private String remark;
	private String systemId;
	private String userId;
	private String className;
	private String agencyId;
	private String agencyName;
	private String classStype;
	private String email;
	private String gender;
	private String mobile;
	private String price;
	private String realName;
	private String startTime;
	private String totalClass;
	private String update;
	private String updateTime;
	private String classId;
	private String title;
	private String fanXian;
	private String couponStatus;
	private String couponId;
	private String endDate;
	private String aliasOrderNum;
	private String canPay;
	private String payState;

	/**
	 * Returns the value stored by setAddTime.
	 */
	public String getOrderTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns actualPrice. getPrice returns the separate price field, so the two can differ.
	 */
	public String getOrderPrice() {
		return actualPrice;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	/**
	 * Returns applyId, while getOrderNumber returns aliasOrderNum.
	 */
	public String getOrderId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setRecruitId(String recruitId) {
		this.recruitId = recruitId;
	}

	public void setRecruitType(String recruitType) {
		this.recruitType = recruitType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns className, whereas getClassSuffix and getClassDetail return title.
	 */
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setClassStype(String classStype) {
		this.classStype = classStype;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTotalClass(String totalClass) {
		this.totalClass = totalClass;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	/**
	 * Returns the same title value as getClassDetail.
	 */
	public String getClassSuffix() {
		return title;
	}

	public String getClassDetail() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * getCashback, getCashbackPrice and getBalance all return the same fanXian string.
	 */
	public String getCashback() {
		return fanXian;
	}

	public String getCashbackPrice() {
		return fanXian;
	}

	public String getBalance() {
		return fanXian;
	}

	public void setFanXian(String fanXian) {
		this.fanXian = fanXian;
	}

	/** 0 not applied, 1 under review, 2 to be paid back, 3 paid back, -1 refused. */
	public String getCashbackState() {
		return couponStatus;
	}

	/**
	 * Returns couponStatus, the same value as getCashbackState. A getType() of "2" therefore means
	 * the cashback is waiting to be paid back.
	 */
	public String getType() {
		return couponStatus;
	}

	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOrderNumber() {
		return aliasOrderNum;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}

	/**
	 * Returns canPay, not payState. The value from setPayState is read through getPaidFlag
	 * instead.
	 */
	public String getPayStateFlag() {
		return canPay;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	/**
	 * Returns payState, the value stored by setPayState.
	 */
	public String getPaidFlag() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}
}
