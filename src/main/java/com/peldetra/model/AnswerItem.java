package com.peldetra.model;

/**
 * The id of a question that has new answers.
 */
public class AnswerItem {
	private String quesId;

	public void setQuesId(String quesId) {
		this.quesId = quesId;
	}

	public String getQuestionId() {
		return quesId;
	}
}
