/*
 * Holds a serializable message or draft as strings and a receiver list. The time, receiver text
 * and receiver list each have several accessor names that reach the same field.
 */
package com.peldetra.model;

import java.io.Serializable;
import java.util.List;

/**
 * A message sent to students, or a saved draft of one.
 */
public class NewsBean implements Serializable {
	private String content;
	private String sendTime;
	private String addTime;
	private String id;
	private String messageId;
	private String messageType;
	private String receiverType;
	private String status;
	private String userCount;
	private String senderName;
	private String receiverName;
	private List<UserInfo> userList;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * getAddTime, getTime and getDate all return the same addTime string.
	 */
	public String getTime() {
		return addTime;
	}

	public String getDate() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setReceiverType(String receiverType) {
		this.receiverType = receiverType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	/**
	 * Returns senderName.
	 */
	public String getName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	/** The receivers of a draft, joined with ";". */
	public String getReceiverName() {
		return receiverName;
	}

	/**
	 * Returns the same receiverName string as getReceiverName, so the ";"-joined text comes back
	 * whole and is not split into separate ids.
	 */
	public String getReceiverIds() {
		return receiverName;
	}

	public String getStudentIds() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public List<UserInfo> getUserList() {
		return userList;
	}

	/**
	 * getUserList, getUsers and getReceivers all return the same list reference.
	 */
	public List<UserInfo> getUsers() {
		return userList;
	}

	public List<UserInfo> getReceivers() {
		return userList;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}

	/**
	 * setUserList, setReceiverList and setUsers all write userList, so the last call decides which
	 * list every getter returns.
	 */
	public void setReceiverList(List<UserInfo> userList) {
		this.userList = userList;
	}

	public void setUsers(List<UserInfo> userList) {
		this.userList = userList;
	}
}
