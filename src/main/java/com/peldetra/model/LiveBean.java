/*
 * Holds one question as strings, plus two ArrayLists that are kept as the exact references passed
 * to their setters. Either list reads as null until its setter is called.
 */
package com.peldetra.model;

import java.util.ArrayList;

/**
 * A question the user asked a teacher, with its answers.
 */
public class LiveBean {
	private String addTime;
	private String content;
	private String delete;
	private String fromUser;
	private String isPrivate;
	private String questionId;
	private String quesType;
	private String toId;
	private String toUser;
	private String userId;
	private ArrayList<Answer> answerList;
	private ArrayList<AnswerItem> newIdList;

	/**
	 * Returns the value stored by setAddTime.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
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

	/**
	 * Returns fromUser, the asker's name. getFromId returns the asker's id from setUserId.
	 */
	public String getUserName() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	public String getQuestionId() {
		return questionId;
	}

	/**
	 * Returns the same questionId value as getQuestionId.
	 */
	public String getId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuesType(String quesType) {
		this.quesType = quesType;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	/**
	 * Returns the value stored by setToUser.
	 */
	public String getToUserName() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public String getFromId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the same list object given to setAnswerList, or null if that setter was never
	 * called.
	 */
	public ArrayList<Answer> getAnswers() {
		return answerList;
	}

	public void setAnswerList(ArrayList<Answer> answerList) {
		this.answerList = answerList;
	}

	/** Ids of the questions that have new answers. */
	public ArrayList<AnswerItem> getNewAnswers() {
		return newIdList;
	}

	public void setNewIdList(ArrayList<AnswerItem> newIdList) {
		this.newIdList = newIdList;
	}
}
