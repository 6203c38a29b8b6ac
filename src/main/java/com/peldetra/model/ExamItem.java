/*
 * Holds one test paper from a list as strings plus a list of AreaItem values, each stored exactly
 * as its setter receives it, with no parsing or checks. Several getters read a field under a
 * different name from its setter, so a value set through one name is read back through another.
 */
package com.peldetra.model;

import java.util.List;

/**
 * A test paper in a list.
 */
public class ExamItem {
	private String status;
	private String remark;
	private String examVersion;
	private String viewCount;
	private String examId;
	private String course;
	private String createTime;
	private String examVersName;
	private String title;
	private String gradeName;
	private String grade;
	private String price;
	private String level;
	private String payType;
	private String isPay;
	private String payNumber;
	private String courseName;
	private List<AreaItem> areaList;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setExamVersion(String examVersion) {
		this.examVersion = examVersion;
	}

	/**
	 * Returns the value stored by setViewCount.
	 */
	public String getBrowseCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the value stored by setExamVersName.
	 */
	public String getPublisher() {
		return examVersName;
	}

	public void setExamVersName(String examVersName) {
		this.examVersName = examVersName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns gradeName, the value from setGradeName, not the grade field. Calling setGrade("3")
	 * therefore leaves this result unchanged.
	 */
	public String getGrade() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * The price stays the string it was given. Nothing here converts it to a number.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/** "0" when the whole paper is sold, "1" when only its answer is. */
	public String getBuyFlag() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * Returns the value stored by setIsPay.
	 */
	public String getChargeFlag() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}

	/**
	 * Returns courseName from setCourseName. setCourse writes a separate field that this getter
	 * never reads.
	 */
	public String getSubject() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setAreaList(List<AreaItem> areaList) {
		this.areaList = areaList;
	}
}
