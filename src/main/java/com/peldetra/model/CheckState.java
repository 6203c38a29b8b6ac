package com.peldetra.model;

import android.widget.CheckBox;

/**
 * The check box of one student row and the phone number of that student.
 */
public class CheckState {
	private CheckBox checkBox;
	private String phone;

	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
