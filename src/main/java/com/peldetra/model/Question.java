/*
 * Models a question and its answers as strings and lists set from outside. answerList can be set
 * through either setAnswerList or setAnswers and is read by getAnswers; newIdList is read by both
 * getUnreadItems and getUnreadQuestions. Lists are stored and returned as the same references, so
 * changes made to a returned list show in this object.
 */
package com.peldetra.model;

import java.util.List;

/**
 * A question to a teacher or an agency, with its answers.
 */
public class Question {
	private String addTime;
	private String answerCount;
	private List<Answer> answerList;
	private String content;
	private String delete;
	/**
	 * fromId and fromUser identify the asker and toId and toUser the one asked; userId is a
	 * further field, read by getTitle.
	 */
	private String fromId;
	private String fromUser;
	private String isPrivate;
	private List<AnswerItem> newIdList;
	private String quesType;
	private String questionId;
	private String toId;
	private String toUser;
	private String userId;

	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}

	public List<Answer> getAnswers() {
		return answerList;
	}

	public void setAnswerList(List<Answer> answerList) {
		this.answerList = answerList;
	}

	public void setAnswers(List<Answer> answerList) {
		this.answerList = answerList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	/**
	 * Returns the asker's name from fromUser, not the userId field.
	 */
	public String getUserName() {
		return fromUser;
	}

	/** The asker's id ("userID"), which the teacher's reply goes to. */
	public String getTitle() {
		return userId;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	/** Ids of the questions that have new answers. */
	public List<AnswerItem> getUnreadItems() {
		return newIdList;
	}

	public List<AnswerItem> getUnreadQuestions() {
		return newIdList;
	}

	public void setNewIdList(List<AnswerItem> newIdList) {
		this.newIdList = newIdList;
	}

	public void setQuesType(String quesType) {
		this.quesType = quesType;
	}

	public String getQuestionId() {
		return questionId;
	}

	/**
	 * Same value as getQuestionId.
	 */
	public String getId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getToUser() {
		return toUser;
	}

	/**
	 * getToUser and getAskedName both return the name of whoever the question was put to.
	 */
	public String getAskedName() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
