/*
 * Holds one class as strings set field by field, and hands each value out under several getter
 * names so that different screens read the same field. Most getters return a field unchanged, and
 * several names often share one field: getOriginalPrice, getRawPrice, getBeforePrice and
 * getActivityPrice all return acyPrice. Some getter names point at a different field than their
 * setter, for example getClassType returns typeName. No getter converts or checks anything, so a
 * field that was never set reads as null, except isGroupBuy. The lists are stored as passed in, so
 * the caller and this object share them.
 */
package com.peldetra.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A class, in lists or in detail. acyPrice is its original price and ourPrice the price to pay; systemList
 * holds its class systems.
 */
public class ClassInfo {
	/**
	 * The only identifier of the class; getClassId and getClassNo both return it, so the two names
	 * can never disagree.
	 */
	private String id;
	/**
	 * getClassName, getName and getCourseName all return this one value.
	 */
	private String className;
	private String agencyId;
	private String agencyName;
	private String activityId;
	/**
	 * Returned by getAreaName and getArea alike.
	 */
	private String areaName;
	/**
	 * No getter carries this field's name; getLogo and getLogoUrl both return it.
	 */
	private String logoImage;
	/**
	 * Read through getOriginalPrice, getRawPrice, getBeforePrice and getActivityPrice, so a screen
	 * showing any of those shows this same string.
	 */
	private String acyPrice;
	/**
	 * Six getters return it, from getOurPrice through getAgencyPrice, so changing what is stored
	 * here changes every price those names show.
	 */
	private String ourPrice;
	/**
	 * Kept apart from acyPrice and ourPrice; only getPrice and getCoursePrice return it.
	 */
	private String price;
	private String groupBuyPrice;
	private String rciPrice;
	/**
	 * getPriceDesc, getPriceDescription, getFreeText and getPriceLabel all return this one text.
	 */
	private String priceDesc;
	/**
	 * Kept under this name and returned by getCashback, getCashBack and getRebate.
	 */
	private String fanXian;
	/**
	 * Five getters, getTotalClass through getCourseHours, return it as the same string; nothing
	 * here parses it, so any arithmetic on the count is left to the caller.
	 */
	private String totalClass;
	private String isNew;
	/**
	 * Starts as "" rather than null, so getAgencyFlag returns "" when setIsGroupBuy is never
	 * called.
	 */
	private String isGroupBuy = ""; // not in the collections' course list
	/**
	 * Read back as getCanEnroll and getEnrollFlag.
	 */
	private String canRecruit;
	/**
	 * getCanBook, getBookingFlag, getCanReserve and getReserveFlag all return this value.
	 */
	private String canOrder;
	/**
	 * getCanPay, getIsOnline, getOnlineFlag and getEnrollWay all return this same flag.
	 */
	private String canPay;
	/**
	 * Read back as getAcsfFlag, and its text isNumCostDesc as getAcsfText.
	 */
	private String isNumCost;
	private String isNumCostDesc;
	/**
	 * Read back as getTryListenFlag.
	 */
	private String isAudition;
	/**
	 * Read back as getEndFlag.
	 */
	private String status;
	private String characteristics;
	private String description;
	/**
	 * getClassType does not return this field; getType and getCourseCategory do.
	 */
	private String classType;
	/**
	 * This is the value getClassType returns.
	 */
	private String typeName;
	/**
	 * Read back as getCourseType.
	 */
	private String teachType;
	/**
	 * Read back as getBrowseCount.
	 */
	private String viewCount;
	private String coachId;
	private String recruitId;
	private String recruitNum;
	/**
	 * getAddress returns this field.
	 */
	private String places;
	/**
	 * Written by setAddress, but getAddress reads places, so a value set here does not come back
	 * through getAddress.
	 */
	private String address;
	private String telephone;
	private String teachers;
	private String applicable;
	private String classTime;
	private String continuedCourses;
	private String examination;
	private String isFeatured;
	private String learningContent;
	private String objectives;
	private String officeHours;
	private String startTime;
	private String stopTime;
	private String typeId;
	private String addTime;
	private String tuanNum;
	/**
	 * getClassList, getCourses, getSubjects and getSystemList all return this same list object as
	 * setSystemList stored it, not a copy, so a change made through one is seen through all.
	 */
	private ArrayList<Course> systemList;
	/**
	 * A raw ArrayList with no element type fixed here; getTeachers returns it, while the String
	 * field teachers is written separately by setTeachers.
	 */
	private ArrayList teacherList;
	private ArrayList picList;
	/**
	 * getCommentItems is the only member that touches it and no setter in this class assigns it,
	 * so a new instance returns null.
	 */
	private List commentItems;

	public void setId(String id) {
		this.id = id;
	}

	public String getClassId() {
		return id;
	}

	public String getClassNo() {
		return id;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return className;
	}

	public String getCourseName() {
		return className;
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

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getArea() {
		return areaName;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public String getLogo() {
		return logoImage;
	}

	public String getLogoUrl() {
		return logoImage;
	}

	public void setAcyPrice(String acyPrice) {
		this.acyPrice = acyPrice;
	}

	public String getOriginalPrice() {
		return acyPrice;
	}

	public String getRawPrice() {
		return acyPrice;
	}

	public String getBeforePrice() {
		return acyPrice;
	}

	public String getActivityPrice() {
		return acyPrice;
	}

	public void setOurPrice(String ourPrice) {
		this.ourPrice = ourPrice;
	}

	public String getOurPrice() {
		return ourPrice;
	}

	public String getFavorablePrice() {
		return ourPrice;
	}

	public String getDiscountPrice() {
		return ourPrice;
	}

	public String getCurrentPrice() {
		return ourPrice;
	}

	public String getGroupPrice() {
		return ourPrice;
	}

	public String getAgencyPrice() {
		return ourPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public String getCoursePrice() {
		return price;
	}

	public void setGroupBuyPrice(String groupBuyPrice) {
		this.groupBuyPrice = groupBuyPrice;
	}

	public void setRciPrice(String rciPrice) {
		this.rciPrice = rciPrice;
	}

	public void setPriceDesc(String priceDesc) {
		this.priceDesc = priceDesc;
	}

	public String getPriceDesc() {
		return priceDesc;
	}

	public String getPriceDescription() {
		return priceDesc;
	}

	public String getFreeText() {
		return priceDesc;
	}

	public String getPriceLabel() {
		return priceDesc;
	}

	public void setFanXian(String fanXian) {
		this.fanXian = fanXian;
	}

	public String getCashback() {
		return fanXian;
	}

	public String getCashBack() {
		return fanXian;
	}

	public String getRebate() {
		return fanXian;
	}

	public void setTotalClass(String totalClass) {
		this.totalClass = totalClass;
	}

	public String getTotalClass() {
		return totalClass;
	}

	public String getTotalHours() {
		return totalClass;
	}

	public String getTotalClassHours() {
		return totalClass;
	}

	public String getClassHours() {
		return totalClass;
	}

	public String getCourseHours() {
		return totalClass;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getNewFlag() {
		return isNew;
	}

	public void setIsGroupBuy(String isGroupBuy) {
		this.isGroupBuy = isGroupBuy;
	}

	public String getAgencyFlag() {
		return isGroupBuy;
	}

	public void setCanRecruit(String canRecruit) {
		this.canRecruit = canRecruit;
	}

	public String getCanEnroll() {
		return canRecruit;
	}

	public String getEnrollFlag() {
		return canRecruit;
	}

	public void setCanOrder(String canOrder) {
		this.canOrder = canOrder;
	}

	public String getCanBook() {
		return canOrder;
	}

	public String getBookingFlag() {
		return canOrder;
	}

	public String getCanReserve() {
		return canOrder;
	}

	public String getReserveFlag() {
		return canOrder;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	public String getCanPay() {
		return canPay;
	}

	public String getIsOnline() {
		return canPay;
	}

	public String getOnlineFlag() {
		return canPay;
	}

	public String getEnrollWay() {
		return canPay;
	}

	public void setIsNumCost(String isNumCost) {
		this.isNumCost = isNumCost;
	}

	public String getAcsfFlag() {
		return isNumCost;
	}

	public void setIsNumCostDesc(String isNumCostDesc) {
		this.isNumCostDesc = isNumCostDesc;
	}

	public String getAcsfText() {
		return isNumCostDesc;
	}

	public void setIsAudition(String isAudition) {
		this.isAudition = isAudition;
	}

	public String getTryListenFlag() {
		return isAudition;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEndFlag() {
		return status;
	}

	public void setCharacteristics(String characteristics) {
		this.characteristics = characteristics;
	}

	public String getCharacteristics() {
		return characteristics;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getType() {
		return classType;
	}

	public String getCourseCategory() {
		return classType;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getClassType() {
		return typeName;
	}

	public void setTeachType(String teachType) {
		this.teachType = teachType;
	}

	public String getCourseType() {
		return teachType;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getBrowseCount() {
		return viewCount;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public String getCoachId() {
		return coachId;
	}

	public void setRecruitId(String recruitId) {
		this.recruitId = recruitId;
	}

	public String getRecruitId() {
		return recruitId;
	}

	public void setRecruitNum(String recruitNum) {
		this.recruitNum = recruitNum;
	}

	public void setPlaces(String places) {
		this.places = places;
	}

	public String getAddress() {
		return places;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTeachers(String teachers) {
		this.teachers = teachers;
	}

	public void setApplicable(String applicable) {
		this.applicable = applicable;
	}

	public void setClassTime(String classTime) {
		this.classTime = classTime;
	}

	public void setContinuedCourses(String continuedCourses) {
		this.continuedCourses = continuedCourses;
	}

	public void setExamination(String examination) {
		this.examination = examination;
	}

	public void setIsFeatured(String isFeatured) {
		this.isFeatured = isFeatured;
	}

	public void setLearningContent(String learningContent) {
		this.learningContent = learningContent;
	}

	public void setObjectives(String objectives) {
		this.objectives = objectives;
	}

	public void setOfficeHours(String officeHours) {
		this.officeHours = officeHours;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTuanNum() {
		return tuanNum;
	}

	public void setSystemList(ArrayList<Course> systemList) {
		this.systemList = systemList;
	}

	public ArrayList<Course> getClassList() {
		return systemList;
	}

	public ArrayList<Course> getCourses() {
		return systemList;
	}

	public ArrayList<Course> getSubjects() {
		return systemList;
	}

	public ArrayList<Course> getSystemList() {
		return systemList;
	}

	public void setTeacherList(ArrayList teacherList) {
		this.teacherList = teacherList;
	}

	public ArrayList getTeachers() {
		return teacherList;
	}

	public void setPicList(ArrayList picList) {
		this.picList = picList;
	}

	public List getCommentItems() {
		return commentItems;
	}
}
