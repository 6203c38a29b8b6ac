/*
 * Holds one agency's data as strings and untyped lists, filled through setters and read through
 * getters. Many getters are aliases whose names differ from their field. Implementing Serializable
 * lets an instance be put into an Intent extra or a Bundle, but writing it succeeds only if the
 * elements in every list field are serializable too.
 */
package com.peldetra.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A training agency, in lists, in detail, on a map or as the agency of the signed-in user.
 */
public class AgencyInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String agencyId;
	private String agencyName;
	private String title;
	private String address;
	private String areaId;
	private String areaName;
	private String latitude;
	private String longitude;
	private String telephone;
	private String contact;
	private String nearByTraffic;
	private String description;
	private String shortDes;
	private String trainingFeatures;
	private String parentAgency;
	private String level;
	private String headImage;
	private String logoImage;
	private String smallPic;
	private String viewCount;
	private String coupons;
	private String teamBuying;
	private String questionCount;
	private String msgCount;
	private String pCount;
	private String count;
	private String consultingTime;
	private String learnStyle;
	private String isShow;
	private String isOneToOne;
	private String oneToOneDescription;
	private String activityId;
	private String status;
	private String addTime;
	/**
	 * Raw lists declare no element type, so readers must cast elements to whatever type the filler
	 * stored.
	 */
	private List typeList;
	private ArrayList subAgencyList;
	private ArrayList areaList;
	private ArrayList picList;
	private ArrayList otherPicList;
	private List otherAgencyList;

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	/**
	 * Returns agencyId, as getAgencyId does.
	 */
	public String getId() {
		return agencyId;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	/**
	 * Returns agencyName.
	 */
	public String getName() {
		return agencyName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * Returns areaName.
	 */
	public String getArea() {
		return areaName;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * setTelephone, setTelephoneNumber and setPhone all write telephone, so the last call wins;
	 * getTel and getPhone both read it.
	 */
	public void setTelephoneNumber(String telephone) {
		this.telephone = telephone;
	}

	public void setPhone(String telephone) {
		this.telephone = telephone;
	}

	public String getTel() {
		return telephone;
	}

	public String getPhone() {
		return telephone;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPerson() {
		return contact;
	}

	public void setNearByTraffic(String nearByTraffic) {
		this.nearByTraffic = nearByTraffic;
	}

	/**
	 * getBus and getTraffic return nearByTraffic.
	 */
	public String getBus() {
		return nearByTraffic;
	}

	public String getTraffic() {
		return nearByTraffic;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns description.
	 */
	public String getIntroduce() {
		return description;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public void setTrainingFeatures(String trainingFeatures) {
		this.trainingFeatures = trainingFeatures;
	}

	public String getTrainingFeatures() {
		return trainingFeatures;
	}

	/**
	 * Returns trainingFeatures.
	 */
	public String getFeatures() {
		return trainingFeatures;
	}

	public void setParentAgency(String parentAgency) {
		this.parentAgency = parentAgency;
	}

	/**
	 * Returns parentAgency.
	 */
	public String getSuperior() {
		return parentAgency;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * getAgencyType and getType return level, as getLevel does.
	 */
	public String getAgencyType() {
		return level;
	}

	public String getType() {
		return level;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	/**
	 * getPhotoPath, getPhotoUrl and getPhoto all return headImage.
	 */
	public String getPhotoPath() {
		return headImage;
	}

	public String getPhotoUrl() {
		return headImage;
	}

	public String getPhoto() {
		return headImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public String getLogoPath() {
		return logoImage;
	}

	/**
	 * Returns logoImage, not headImage.
	 */
	public String getHeadImg() {
		return logoImage;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	/**
	 * Writes smallPic, as setSmallPic does; getImagePath reads it.
	 */
	public void setSmallPicPath(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getImagePath() {
		return smallPic;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * Returns viewCount.
	 */
	public String getBrowseCount() {
		return viewCount;
	}

	public void setCoupons(String coupons) {
		this.coupons = coupons;
	}

	/**
	 * Returns coupons.
	 */
	public String getCouponFlag() {
		return coupons;
	}

	public void setTeamBuying(String teamBuying) {
		this.teamBuying = teamBuying;
	}

	/**
	 * Returns teamBuying.
	 */
	public String getGroupBuyFlag() {
		return teamBuying;
	}

	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}

	/**
	 * Returns questionCount.
	 */
	public String getAnswerCount() {
		return questionCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	/**
	 * Returns msgCount.
	 */
	public String getNewsCount() {
		return msgCount;
	}

	public void setPCount(String pCount) {
		this.pCount = pCount;
	}

	/**
	 * Returns pCount.
	 */
	public String getReviewCount() {
		return pCount;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setConsultingTime(String consultingTime) {
		this.consultingTime = consultingTime;
	}

	public void setLearnStyle(String learnStyle) {
		this.learnStyle = learnStyle;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setIsOneToOne(String isOneToOne) {
		this.isOneToOne = isOneToOne;
	}

	public void setOneToOneDescription(String oneToOneDescription) {
		this.oneToOneDescription = oneToOneDescription;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Stores the given list object itself, with no copy made.
	 */
	public void setTypeList(List typeList) {
		this.typeList = typeList;
	}

	public List getTypeList() {
		return typeList;
	}

	public void setSubAgencyList(ArrayList subAgencyList) {
		this.subAgencyList = subAgencyList;
	}

	/**
	 * getItems and getSubList return the same subAgencyList object.
	 */
	public ArrayList getItems() {
		return subAgencyList;
	}

	public ArrayList getSubList() {
		return subAgencyList;
	}

	public void setAreaList(ArrayList areaList) {
		this.areaList = areaList;
	}

	public void setPicList(ArrayList picList) {
		this.picList = picList;
	}

	/**
	 * Returns picList.
	 */
	public ArrayList getBannerImages() {
		return picList;
	}

	public void setOtherPicList(ArrayList otherPicList) {
		this.otherPicList = otherPicList;
	}

	public void setOtherAgencyList(List otherAgencyList) {
		this.otherAgencyList = otherAgencyList;
	}

	/**
	 * Returns otherAgencyList as stored, without copying it.
	 */
	public List getOtherAgencies() {
		return otherAgencyList;
	}
}
