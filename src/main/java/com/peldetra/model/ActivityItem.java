/*
 * Holds an activity's fields as plain strings plus three nested lists, each set and read without
 * parsing or checks. Many getters are alternate names for one field, and some names do not match
 * the field they read, so check the return statement. Fields that were never set stay null.
 */
package com.peldetra.model;

import java.util.ArrayList;

/**
 * An activity as listed, shown in detail or ordered. price is the original price and ourPrice (in orders,
 * the actual price) the one to pay, which getPrice() returns.
 */
public class ActivityItem {
	private String activityId;
	private String activityNo;
	private String title;
	private String titleSec;
	private String acType;
	private String canOrder;
	private String canPay;
	private String canSignIn;
	private String browseCount;
	private String joinCount;
	private String agencyId;
	private String agencyName;
	private String agencyIcon;
	private String areaName;
	private String minAge;
	private String maxAge;
	private String signUpStart;
	private String signUpEnd;
	private String validityStart;
	private String validityEnd;
	private String startTime;
	private String endTime;
	private String address;
	private String lng;
	private String lat;
	private String phone;
	private String price;
	private String ourPrice;
	private String priceDes;
	private String description;
	private String actDescription;
	private String detail;
	private String imageIcon;
	private String postage;
	private String postFree;
	private String payCount;
	private String payState;
	private String status;
	private String recordId;
	private String aliasOrderNum;
	private String addTime;
	private String reserveTime;
	private String classId;
	private String className;
	private String remark;
	/**
	 * The three lists are stored and returned as the same objects, so a caller's later changes
	 * show through the getters.
	 */
	private ArrayList<ClassInfo> classList;
	private ArrayList<AgencyInfo> agencyList;
	private ArrayList<ActivityItem> activityList;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityNo(String activityNo) {
		this.activityNo = activityNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Both getName and getActivityName return title, as getTitle does.
	 */
	public String getName() {
		return title;
	}

	public String getActivityName() {
		return title;
	}

	public void setTitleSec(String titleSec) {
		this.titleSec = titleSec;
	}

	/**
	 * Returns titleSec.
	 */
	public String getQuanTitle() {
		return titleSec;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getType() {
		return acType;
	}

	public String getActivityType() {
		return acType;
	}

	/**
	 * getType, getActivityType, getCampusType and getAcType all return acType.
	 */
	public String getCampusType() {
		return acType;
	}

	public String getAcType() {
		return acType;
	}

	public void setCanOrder(String canOrder) {
		this.canOrder = canOrder;
	}

	/**
	 * getEnrollFlag and getBaomingFlag both read canOrder.
	 */
	public String getEnrollFlag() {
		return canOrder;
	}

	public String getBaomingFlag() {
		return canOrder;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	public String getCanPay() {
		return canPay;
	}

	/**
	 * getOnlineFlag, getPayRequired and getEnrollType all return canPay, as getCanPay does.
	 */
	public String getOnlineFlag() {
		return canPay;
	}

	public String getPayRequired() {
		return canPay;
	}

	public String getEnrollType() {
		return canPay;
	}

	public void setCanSignIn(String canSignIn) {
		this.canSignIn = canSignIn;
	}

	/**
	 * Returns canSignIn.
	 */
	public String getSigninFlag() {
		return canSignIn;
	}

	public void setBrowseCount(String browseCount) {
		this.browseCount = browseCount;
	}

	public String getBrowseCount() {
		return browseCount;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	/**
	 * Returns joinCount, as getJoinCount does.
	 */
	public String getEnrollCount() {
		return joinCount;
	}

	public String getJoinCount() {
		return joinCount;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyIcon(String agencyIcon) {
		this.agencyIcon = agencyIcon;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaName() {
		return areaName;
	}

	/**
	 * Returns areaName, as getAreaName does.
	 */
	public String getCityName() {
		return areaName;
	}

	public void setMinAge(String minAge) {
		this.minAge = minAge;
	}

	public void setMaxAge(String maxAge) {
		this.maxAge = maxAge;
	}

	public void setSignUpStart(String signUpStart) {
		this.signUpStart = signUpStart;
	}

	/**
	 * Returns signUpStart.
	 */
	public String getSignupStartTime() {
		return signUpStart;
	}

	public void setSignUpEnd(String signUpEnd) {
		this.signUpEnd = signUpEnd;
	}

	public String getSignupEndTime() {
		return signUpEnd;
	}

	public void setValidityStart(String validityStart) {
		this.validityStart = validityStart;
	}

	public String getValidityStart() {
		return validityStart;
	}

	/**
	 * getValidStartTime and getDiscountStartTime both return validityStart.
	 */
	public String getValidStartTime() {
		return validityStart;
	}

	public String getDiscountStartTime() {
		return validityStart;
	}

	public void setValidityEnd(String validityEnd) {
		this.validityEnd = validityEnd;
	}

	public String getValidityEnd() {
		return validityEnd;
	}

	/**
	 * getValidEndTime and getDiscountEndTime both return validityEnd.
	 */
	public String getValidEndTime() {
		return validityEnd;
	}

	public String getDiscountEndTime() {
		return validityEnd;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Returns startTime.
	 */
	public String getStartDate() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * Returns endTime.
	 */
	public String getEndDate() {
		return endTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * getPlace returns address.
	 */
	public String getPlace() {
		return address;
	}

	/**
	 * Returns address, not a time.
	 */
	public String getTimePrefix() {
		return address;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	/**
	 * Coordinates are kept as the strings given, with no number parsing here.
	 */
	public String getLongitude() {
		return lng;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLatitude() {
		return lat;
	}

	public String getPhone() {
		return phone;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * getOriginalPrice, getMarketPrice and getRawPrice all return price.
	 */
	public String getOriginalPrice() {
		return price;
	}

	public String getMarketPrice() {
		return price;
	}

	public String getRawPrice() {
		return price;
	}

	public void setOurPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	/**
	 * Writes ourPrice, as setOurPrice does, so whichever setter runs last decides what getPrice
	 * returns.
	 */
	public void setActualPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	public String getPrice() {
		return ourPrice;
	}

	/**
	 * getGroupPrice and getFavorablePrice also return ourPrice.
	 */
	public String getGroupPrice() {
		return ourPrice;
	}

	public String getFavorablePrice() {
		return ourPrice;
	}

	public void setPriceDes(String priceDes) {
		this.priceDes = priceDes;
	}

	public String getPriceDesc() {
		return priceDes;
	}

	/**
	 * getPriceDesc and getPriceText return priceDes.
	 */
	public String getPriceText() {
		return priceDes;
	}

	/**
	 * Returns priceDes, not an age field.
	 */
	public String getFitAge() {
		return priceDes;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns description.
	 */
	public String getQuanContent() {
		return description;
	}

	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}

	/**
	 * Returns actDescription.
	 */
	public String getNote() {
		return actDescription;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * Returns detail, as getDetail does.
	 */
	public String getPictureDetail() {
		return detail;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	/**
	 * getImagePath and getImageUrl both return imageIcon.
	 */
	public String getImagePath() {
		return imageIcon;
	}

	public String getImageUrl() {
		return imageIcon;
	}

	public void setPostage(String postage) {
		this.postage = postage;
	}

	public String getPostage() {
		return postage;
	}

	/**
	 * Returns postFree, not postage.
	 */
	public String getExtraPrice() {
		return postFree;
	}

	public void setPostFree(String postFree) {
		this.postFree = postFree;
	}

	public String getPostFree() {
		return postFree;
	}

	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}

	public String getPayCount() {
		return payCount;
	}

	/**
	 * Returns payCount, as getPayCount does.
	 */
	public String getQuantity() {
		return payCount;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getPayState() {
		return payState;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordId() {
		return recordId;
	}

	/**
	 * getId and getOrderId return recordId, as getRecordId does.
	 */
	public String getId() {
		return recordId;
	}

	public String getOrderId() {
		return recordId;
	}

	public void setAliasOrderNum(String aliasOrderNum) {
		this.aliasOrderNum = aliasOrderNum;
	}

	public String getAliasOrderNum() {
		return aliasOrderNum;
	}

	/**
	 * getOrderNo and getOrderNumber return aliasOrderNum.
	 */
	public String getOrderNo() {
		return aliasOrderNum;
	}

	public String getOrderNumber() {
		return aliasOrderNum;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * Returns addTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public String getReserveTime() {
		return reserveTime;
	}

	/**
	 * getListenTime and getListenTimeText return reserveTime.
	 */
	public String getListenTime() {
		return reserveTime;
	}

	public String getListenTimeText() {
		return reserveTime;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setClassList(ArrayList<ClassInfo> classList) {
		this.classList = classList;
	}

	public ArrayList<ClassInfo> getClassList() {
		return classList;
	}

	public void setAgencyList(ArrayList<AgencyInfo> agencyList) {
		this.agencyList = agencyList;
	}

	public ArrayList<AgencyInfo> getAgencyList() {
		return agencyList;
	}

	public void setActivityList(ArrayList<ActivityItem> activityList) {
		this.activityList = activityList;
	}

	/**
	 * getMoreList and getMoreActivities both return activityList, the list of nested ActivityItem
	 * objects.
	 */
	public ArrayList<ActivityItem> getMoreList() {
		return activityList;
	}

	public ArrayList<ActivityItem> getMoreActivities() {
		return activityList;
	}
}
