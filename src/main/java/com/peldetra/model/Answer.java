/*
 * Holds one reply as strings. The replier's name lives in fromUser, which three setters write and
 * three getters read, so those names are interchangeable and the last setter call wins.
 */
package com.peldetra.model;

/**
 * A reply to a question; fromUser is the name of whoever replied.
 */
public class Answer {
	private String answerId;
	private String quesId;
	private String answerType;
	private String content;
	private String fromId;
	/**
	 * setFromUser, setUserName and setName all assign here; e.g. setUserName("x") then
	 * setName("y") makes getFromUser(), getUserName() and getName() all return "y".
	 */
	private String fromUser;
	private String toUser;
	private String userId;
	private String userType;
	private String delete;
	/**
	 * Written by both setAddTime and setTime and read by getTime; it is null when neither setter
	 * has run.
	 */
	private String addTime;

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public void setQuesId(String quesId) {
		this.quesId = quesId;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setUserName(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setName(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getFromUser() {
		return fromUser;
	}

	public String getUserName() {
		return fromUser;
	}

	public String getName() {
		return fromUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTime() {
		return addTime;
	}
}
