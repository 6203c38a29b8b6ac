/*
 * Represents a user as string fields shared by several screens, so one field is reached under many
 * names: headImage and addTime through four getters each, userId and realName through three, and
 * mobileNumber through six. Setting a field through any of its setters changes every alias at
 * once. The class is Serializable, and all fields are strings. Some fields, such as the linked
 * account ids, have only a setter, while accessToken and noteCount have only a getter.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A user: the signed-in account, a student or a receiver in a list.
 */
public class UserInfo implements Serializable {
	/**
	 * state and status are different fields: getLoginState and getLoginStatus read state, while
	 * getStatus and getSignResult read status.
	 */
	private String state;
	private String binding;
	private String headImage;
	private String addTime;
	private String userId;
	private String mobileNumber;
	private String nickName;
	private String userName;
	private String sinaId;
	private String tencentId;
	private String isTeacher;
	private String realName;
	private String address;
	private String gender;
	private String status;
	private String tomorrow;
	/**
	 * signed is read by getSignStatus, signCount by getSignDays, points by getScore and
	 * todayPoints by getTodayPoints, and all of them are strings.
	 */
	private String signed;
	private String signCount;
	private String points;
	private String todayPoints;
	private String accountName;
	/**
	 * Bank account fields; getBankPhone returns the general mobileNumber alongside them.
	 */
	private String cardNo;
	private String idCard;
	private String bankName;
	/**
	 * accessToken and noteCount have getters but no setter here, so they read null unless assigned
	 * from outside these methods.
	 */
	private String accessToken;
	private String shortDes;
	private String noteCount;

	public String getLoginState() {
		return state;
	}

	public String getLoginStatus() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPhoneBindState() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getHead() {
		return headImage;
	}

	public String getHeadPath() {
		return headImage;
	}

	public String getPhoto() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getTime() {
		return addTime;
	}

	public String getSignInTime() {
		return addTime;
	}

	/**
	 * getTime, getSignInTime, getRegisterTime and getBirthday all return the one addTime field.
	 */
	public String getRegisterTime() {
		return addTime;
	}

	/** When the account was added; the growth track starts there. */
	public String getBirthday() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getUserId() {
		return userId;
	}

	public String getId() {
		return userId;
	}

	public String getTeacherId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** The user's phone, or the phone of a bank account. */
	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getPhone() {
		return mobileNumber;
	}

	public String getTel() {
		return mobileNumber;
	}

	public String getTelephone() {
		return mobileNumber;
	}

	public String getMobile() {
		return mobileNumber;
	}

	/**
	 * Returns the same mobileNumber as the other phone getters; there is no separate bank phone
	 * field.
	 */
	public String getBankPhone() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	/**
	 * Writes the same field as setMobileNumber.
	 */
	public void setMobile(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * getUserName, getUsername and getLoginName all read userName, while getNickName and
	 * getNickname read nickName.
	 */
	public String getUsername() {
		return userName;
	}

	public String getLoginName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setSinaId(String sinaId) {
		this.sinaId = sinaId;
	}

	public void setTencentId(String tencentId) {
		this.tencentId = tencentId;
	}

	/** "1" for a teacher, "2" for an agency. */
	public String getUserType() {
		return isTeacher;
	}

	/**
	 * Alias of getUserType; both read isTeacher.
	 */
	public String getRole() {
		return isTeacher;
	}

	public void setIsTeacher(String isTeacher) {
		this.isTeacher = isTeacher;
	}

	public String getRealName() {
		return realName;
	}

	public String getName() {
		return realName;
	}

	public String getDisplayName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Writes realName, so getName, getRealName and getDisplayName all change.
	 */
	public void setName(String realName) {
		this.realName = realName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Alias of getGender.
	 */
	public String getSex() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getStatus() {
		return status;
	}

	/** After a sign-in: "1" signed in, "0" failed, "-1" already signed in today. */
	public String getSignResult() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** Points that signing in tomorrow would give. */
	public String getTomorrow() {
		return tomorrow;
	}

	public void setTomorrow(String tomorrow) {
		this.tomorrow = tomorrow;
	}

	public String getSignStatus() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	/**
	 * The day count is a string, and nothing here parses it.
	 */
	public String getSignDays() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

	public String getScore() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getTodayPoints() {
		return todayPoints;
	}

	public void setTodayPoints(String todayPoints) {
		this.todayPoints = todayPoints;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getCardNo() {
		return cardNo;
	}

	/**
	 * Alias of getCardNo.
	 */
	public String getCardNumber() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getShortDes() {
		return shortDes;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public String getNoteCount() {
		return noteCount;
	}
}
