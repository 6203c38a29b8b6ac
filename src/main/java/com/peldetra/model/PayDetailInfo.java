/*
 * Carries the detail of one test paper order as strings set individually, with no checks or
 * conversion. Many getters use other names than the fields they read: getOrderNo reads the out
 * trade number, getCourse the course name, getGrade the grade name and getVersion the exam version
 * name. getOrderType and getBuyType both return the pay type. Unset fields read as null.
 */
package com.peldetra.model;

/**
 * The details of one test paper order.
 */
public class PayDetailInfo {
	private String totalFee;
	private String payState;
	private String nickName;
	/**
	 * recordId and outTradeNo are distinct fields, so getRecordId and getOrderNo return different
	 * values.
	 */
	private String recordId;
	private String outTradeNo;
	private String isPay;
	private String courseName;
	private String userName;
	private String orderTime;
	private String realName;
	private String payTime;
	private String title;
	private String gradeName;
	/**
	 * The version name read by getVersion; examVersion is a separate field that has only a setter.
	 */
	private String examVersName;
	private String transactionId;
	private String tradeType;
	private String gender;
	private String payRemark;
	private String price;
	private String mobileNumber;
	private String payType;
	private String examVersion;
	/**
	 * examId and examType have getters but no setter here, so they keep their default null unless
	 * assigned from outside these methods.
	 */
	private String examId;
	private String examType;

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getOrderNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getCourse() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGrade() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getVersion() {
		return examVersName;
	}

	public void setExamVersName(String examVersName) {
		this.examVersName = examVersName;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setPayRemark(String payRemark) {
		this.payRemark = payRemark;
	}

	/**
	 * Price and total fee are separate strings; nothing here derives one from the other.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getOrderType() {
		return payType;
	}

	/**
	 * Alias of getOrderType; both read payType.
	 */
	public String getBuyType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setExamVersion(String examVersion) {
		this.examVersion = examVersion;
	}

	public String getExamId() {
		return examId;
	}

	public String getExamType() {
		return examType;
	}
}
