package com.peldetra.model;

/**
 * A pushed message.
 */
public class MessageDetailInfo {
	private String type;
	private String alert;
	private String param;
	private String messageId;
	private String mess;
	private String content;
	private String mType;

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/** "1" or "0": which of the two last-seen ids the message updates. */
	public String getCategory() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** The number of the screen that the notification opens. */
	public String getTargetType() {
		return mType;
	}

	public void setMType(String mType) {
		this.mType = mType;
	}
}
