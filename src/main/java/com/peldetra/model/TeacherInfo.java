/*
 * Holds the signed-in teacher's account data as strings set one by one, with no validation or
 * conversion. Getters often differ from field names: getMessageCount reads msgCount,
 * getPendingCount reads pCount, getHeadPath reads headImage, getMobile reads mobileNumber and
 * getDisplayName reads realName. Gender is kept twice, as a code in gender and as text in
 * teacherGender, and no setter keeps the two in step. Many fields, including the linked account
 * tokens and the password, can be set but have no getter here.
 */
package com.peldetra.model;

import java.util.ArrayList;

/**
 * The signed-in teacher's own account and counts.
 */
public class TeacherInfo {
	/**
	 * The three counts are kept as strings, so any arithmetic needs parsing first.
	 */
	private String msgCount;
	private String questionCount;
	private String pCount;
	private String address;
	private String addTime;
	private String agencyName;
	private String contact;
	private String email;
	/**
	 * gender is the code read by getSexFlag and teacherGender the text read by getSex; they are
	 * set separately and can disagree.
	 */
	private String gender;
	private String headImage;
	private String id;
	private String isTeacher;
	private String mobileNumber;
	private String name;
	private String nickName;
	private String phoneNumber;
	private String realName;
	private String shortDes;
	private String sinaId;
	private String sinaName;
	private String sinaSecret;
	private String sinaToken;
	private String specialty;
	private String summary;
	private String tencentId;
	private String tencentName;
	private String tencentSecret;
	private String tencentToken;
	/**
	 * tGender and tMobile are separate from teacherGender and teacherMobile; setTGender does not
	 * change what getSex returns.
	 */
	private String tGender;
	private String teacherGender;
	private String titles;
	private String tMobile;
	private String teacherMobile;
	private String teacherName;
	private String userForm;
	private String userId;
	private String userName;
	private String userPassword;
	/**
	 * A raw ArrayList, so its element type is not checked; getAgencies returns this same list.
	 */
	private ArrayList agencyList;

	public String getMessageCount() {
		return msgCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public String getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}

	public String getPendingCount() {
		return pCount;
	}

	/**
	 * Named setPCount for the pCount field, which getPendingCount reads back.
	 */
	public void setPCount(String pCount) {
		this.pCount = pCount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** "1" for male. */
	public String getSexFlag() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeadPath() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsTeacher(String isTeacher) {
		this.isTeacher = isTeacher;
	}

	/**
	 * Reads mobileNumber; phoneNumber, tMobile and teacherMobile are separate fields.
	 */
	public String getMobile() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Returns realName; name is a separate field, read by getName.
	 */
	public String getDisplayName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public void setSinaId(String sinaId) {
		this.sinaId = sinaId;
	}

	public void setSinaName(String sinaName) {
		this.sinaName = sinaName;
	}

	public void setSinaSecret(String sinaSecret) {
		this.sinaSecret = sinaSecret;
	}

	public void setSinaToken(String sinaToken) {
		this.sinaToken = sinaToken;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTencentId(String tencentId) {
		this.tencentId = tencentId;
	}

	public void setTencentName(String tencentName) {
		this.tencentName = tencentName;
	}

	public void setTencentSecret(String tencentSecret) {
		this.tencentSecret = tencentSecret;
	}

	public void setTencentToken(String tencentToken) {
		this.tencentToken = tencentToken;
	}

	public void setTGender(String tGender) {
		this.tGender = tGender;
	}

	/** The gender as text, "男" for male. */
	public String getSex() {
		return teacherGender;
	}

	public void setTeacherGender(String teacherGender) {
		this.teacherGender = teacherGender;
	}

	public String getTitles() {
		return titles;
	}

	/**
	 * Alias of getTitles; both return titles.
	 */
	public String getTitle() {
		return titles;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

	public void setTMobile(String tMobile) {
		this.tMobile = tMobile;
	}

	public void setTeacherMobile(String teacherMobile) {
		this.teacherMobile = teacherMobile;
	}

	/**
	 * teacherName is independent of name and realName, and each has its own setter.
	 */
	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setUserForm(String userForm) {
		this.userForm = userForm;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
	public ArrayList getAgencies() {
		return agencyList;
	}

	/**
	 * Stores the given list by reference, without copying.
	 */
	public void setAgencyList(ArrayList agencyList) {
		this.agencyList = agencyList;
	}
}
