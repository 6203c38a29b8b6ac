/*
 * Holds a person's profile as strings set through setters: names, gender, phone numbers, address,
 * email, picture and the ids, names, secrets and tokens of two social accounts. Only realName,
 * gender, mobileNumber, address and addTime can be read back, the first three under other names.
 * Nothing is checked or converted, so a value that was never set reads as null.
 */
package com.peldetra.model;

/**
 * A student or user that can be called or sent a message.
 */
public class Contact {
	private String id;
	private String userId;
	private String userName;
	/**
	 * getName returns realName, not userName or nickName, so a person with no real name set shows
	 * null.
	 */
	private String realName;
	private String nickName;
	/**
	 * Returned unchanged by getSex; no fixed set of values is enforced here.
	 */
	private String gender;
	/**
	 * getPhone returns this field; phoneNumber is kept separately and no getter returns it.
	 */
	private String mobileNumber;
	private String phoneNumber;
	private String address;
	private String addTime;
	private String email;
	private String headImage;
	private String isTeacher;
	private String shortDes;
	private String userForm;
	private String sinaId;
	private String sinaName;
	private String sinaSecret;
	private String sinaToken;
	private String tencentId;
	private String tencentName;
	private String tencentSecret;
	private String tencentToken;

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getName() {
		return realName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getSex() {
		return gender;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getPhone() {
		return mobileNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setIsTeacher(String isTeacher) {
		this.isTeacher = isTeacher;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public void setUserForm(String userForm) {
		this.userForm = userForm;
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
}
