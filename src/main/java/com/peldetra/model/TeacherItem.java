/*
 * Describes a teacher for a list or detail page as strings plus lists of courses, subjects,
 * questions and show pictures. Most fields have several aliases: userId is set by setUserId or
 * setId and read by getUserId or getTeacherId, headImage and shortDes each have three getters, and
 * titles and specialty each have two. Lists are stored and returned by reference, and subjects is
 * a raw ArrayList, so its element type is not checked.
 */
package com.peldetra.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher in a list or on the detail page.
 */
public class TeacherItem {
	private String userId;
	/**
	 * headImage and imageUrl are separate: the three head getters read headImage, while getPhoto
	 * reads imageUrl.
	 */
	private String headImage;
	private String imageUrl;
	private String name;
	private String agencyName;
	private String areaName;
	private String specialty;
	/**
	 * titles is read by getTitles and getGrade, while getSort reads specialty.
	 */
	private String titles;
	private String shortDes;
	private String summary;
	/**
	 * viewCount and systemCount are strings, read by getBrowseCount and getTeachingCount.
	 */
	private String viewCount;
	private String mobile;
	private String systemCount;
	private List<Course> courses;
	/**
	 * Filled by setTeachClassList and read by getSubjects; the names differ but the field is the
	 * same.
	 */
	private ArrayList subjects;
	private List<Question> questionList;
	private List<ShowItem> showList;

	public String getUserId() {
		return userId;
	}

	public String getTeacherId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setId(String userId) {
		this.userId = userId;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getHeadPath() {
		return headImage;
	}

	public String getAvatarUrl() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getPhoto() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns agencyName; areaName is a separate field that has only a setter.
	 */
	public String getIntroduceAgency() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getSort() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getTitles() {
		return titles;
	}

	public String getGrade() {
		return titles;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

	public String getDescription() {
		return shortDes;
	}

	public String getIntroduction() {
		return shortDes;
	}

	public String getIntroduceMore() {
		return shortDes;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getBrowseCount() {
		return viewCount;
	}

	public String getPhone() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTeachingCount() {
		return systemCount;
	}

	public void setSystemCount(String systemCount) {
		this.systemCount = systemCount;
	}

	public List<Course> getClassList() {
		return courses;
	}

	public List<Course> getCourses() {
		return courses;
	}

	/**
	 * setClassList fills the courses field, which both getClassList and getCourses read.
	 */
	public void setClassList(List<Course> courses) {
		this.courses = courses;
	}

	/** The classes the teacher teaches at agencies, as SubjectItem. */
	public ArrayList getSubjects() {
		return subjects;
	}

	public void setTeachClassList(ArrayList subjects) {
		this.subjects = subjects;
	}

	public void setQuestionList(List<Question> questionList) {
		this.questionList = questionList;
	}

	public void setShowList(List<ShowItem> showList) {
		this.showList = showList;
	}
}
