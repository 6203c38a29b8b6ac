/*
 * One class serves both a chat group and a single message, so which fields are filled depends on
 * how the object was built. Message fields include content, filePath and audioPath; group fields
 * include title, users and newMsg. Getters rename several fields, e.g. getPicture reads filePath,
 * getSound reads audioPath and getSenderName reads nickName. Fields not filled stay null.
 */
package com.peldetra.model;

/**
 * A class chat group (parseMessageList) or one message in it (parseChatMessages, parseChatStatus).
 */
public class ChatMessage {
	private String msgId;
	private String userId;
	private String nickName;
	private String headImage;
	private String content;
	/**
	 * Returned by getPicture; it is null when no picture path was set.
	 */
	private String filePath;
	/**
	 * Returned by getSound; like filePath, it is null unless set.
	 */
	private String audioPath;
	private String addTime;
	private String status;
	private String systemId;
	private String title;
	/**
	 * Read by both getClassName and getTitleSuffix, while getTitlePrefix reads agencyName; both
	 * are separate from title, which getTitle returns.
	 */
	private String className;
	private String agencyName;
	private String agencyId;
	private String teacherName;
	/**
	 * Returned by getUserCount as text, e.g. "12", so numeric use needs parsing.
	 */
	private String users;
	/**
	 * Returned by getNewMessageCount as text; an unset count reads as null, not "0".
	 */
	private String newMsg;
	private String viewTime;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSenderId() {
		return userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSenderName() {
		return nickName;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPicture() {
		return filePath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getSound() {
		return audioPath;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getTime() {
		return addTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public String getTitleSuffix() {
		return className;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public String getTitlePrefix() {
		return agencyName;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public String getUserCount() {
		return users;
	}

	public void setNewMsg(String newMsg) {
		this.newMsg = newMsg;
	}

	public String getNewMessageCount() {
		return newMsg;
	}

	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}
}
