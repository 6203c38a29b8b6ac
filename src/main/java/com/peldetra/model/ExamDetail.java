/*
 * Holds one test paper's fields as strings, set and read under several names that map onto the
 * same fields. Setter pairs such as setTitle and setName, or the three setters of gradeName, write
 * one field, so the call made last wins. Flags such as payState and isPay stay strings, and
 * nothing here parses or checks them. The class is Serializable, so serializing an instance also
 * writes areaList.
 */
package com.peldetra.model;

import java.io.Serializable;
import java.util.List;

/**
 * A test paper as its introduction shows it; also carried to the order and pay screens.
 */
public class ExamDetail implements Serializable {
	/**
	 * Written by setStatus but read only through getAnswerShowFlag; there is no getStatus.
	 */
	private String status;
	/**
	 * Read back through IsCollected.
	 */
	private String collectState;
	/**
	 * Read back as getAnswerFileId, just as content is read back as getFileId.
	 */
	private String answerContent;
	private String payState;
	/**
	 * setRemark and setDesc both write it, and getDesc reads it.
	 */
	private String remark;
	/**
	 * Only stored; the version getVersion returns comes from examVersName, which setExamVersName
	 * and setVersion both write.
	 */
	private String examVersion;
	private String examId;
	private String content;
	/**
	 * setGradeName, setGrade and setStage all write it, and getGrade and getStage both read it.
	 */
	private String gradeName;
	/**
	 * setTitle and setName write it, and getTitle and getName read it.
	 */
	private String title;
	private String answerDownCount;
	private String examVersName;
	/**
	 * getPrice, getPaperPrice and getAnswerPrice all return this one field, and setPrice and
	 * setPaperPrice both write it, so the paper and the answer show the same price.
	 */
	private String price;
	/**
	 * Read back as getGroupId, just as answerGroup is read back as getAnswerGroupId.
	 */
	private String contentGroup;
	/**
	 * setPayType and setBuyType both write it, and getPayType and getBuyType both read it.
	 */
	private String payType;
	private String isPay;
	/**
	 * Read back as getAnswerBuyerCount.
	 */
	private String payNumber;
	private String answerGroup;
	/**
	 * Read back as getDownloadCount; the answer's own count is answerDownCount, read back as
	 * getAnswerDownloadCount.
	 */
	private String contentDownCount;
	/**
	 * setCourseName and setCourse write it, and getCourse and getSubject read it.
	 */
	private String courseName;
	private String viewCount;
	/**
	 * setAreaList stores the list it is given and getAreas returns that same object, not a copy,
	 * so the caller and this bean share it.
	 */
	private List<AreaItem> areaList;
	private String examType;

	/** The reply status; "1" when the paper came back. */
	public String getAnswerShowFlag() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** "1" when the user has collected the paper. */
	public String IsCollected() {
		return collectState;
	}

	public void setCollectState(String collectState) {
		this.collectState = collectState;
	}

	public String getAnswerFileId() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	/** The user's pay state; "0" while the answer is unpaid. */
	public String getAnswerFreeFlag() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getDesc() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDesc(String remark) {
		this.remark = remark;
	}

	public void setExamVersion(String examVersion) {
		this.examVersion = examVersion;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getFileId() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGrade() {
		return gradeName;
	}

	public String getStage() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setGrade(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setStage(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setName(String title) {
		this.title = title;
	}

	public String getAnswerDownloadCount() {
		return answerDownCount;
	}

	public void setAnswerDownCount(String answerDownCount) {
		this.answerDownCount = answerDownCount;
	}

	public String getVersion() {
		return examVersName;
	}

	public void setExamVersName(String examVersName) {
		this.examVersName = examVersName;
	}

	public void setVersion(String examVersName) {
		this.examVersName = examVersName;
	}

	public String getPrice() {
		return price;
	}

	public String getPaperPrice() {
		return price;
	}

	public String getAnswerPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPaperPrice(String price) {
		this.price = price;
	}

	public String getGroupId() {
		return contentGroup;
	}

	public void setContentGroup(String contentGroup) {
		this.contentGroup = contentGroup;
	}

	/** "0" for the whole paper, "1" for the answer. */
	public String getPayType() {
		return payType;
	}

	public String getBuyType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setBuyType(String payType) {
		this.payType = payType;
	}

	/** "1" when the answer is charged for. */
	public String getAnswerSaleFlag() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getAnswerBuyerCount() {
		return payNumber;
	}

	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}

	public String getAnswerGroupId() {
		return answerGroup;
	}

	public void setAnswerGroup(String answerGroup) {
		this.answerGroup = answerGroup;
	}

	public String getDownloadCount() {
		return contentDownCount;
	}

	public void setContentDownCount(String contentDownCount) {
		this.contentDownCount = contentDownCount;
	}

	public String getCourse() {
		return courseName;
	}

	public String getSubject() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourse(String courseName) {
		this.courseName = courseName;
	}

	public String getBrowseCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public List<AreaItem> getAreas() {
		return areaList;
	}

	public void setAreaList(List<AreaItem> areaList) {
		this.areaList = areaList;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}
}
