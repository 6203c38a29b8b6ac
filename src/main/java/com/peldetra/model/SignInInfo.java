package com.peldetra.model;

import java.util.List;

/**
 * Today's sign-ins: the user's own state, the count and who signed in.
 */
public class SignInInfo {
	private String mySign;
	private String count;
	private List<UserInfo> userList;

	public String getSignStatus() {
		return mySign;
	}

	public void setMySign(String mySign) {
		this.mySign = mySign;
	}

	public String getSignedCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<UserInfo> getSigninList() {
		return userList;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}
}
