/*
 * Handler for AddTRemarkActivity. Code 1 shows the date layout, code 2 copies the wheel's chosen
 * date into timeTv, and code 3 saves a remark through SaveRemarkTask. Codes 2 and 3 compare the
 * chosen date with currentDate using the activity's dateFormat.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.net.URLEncoder;
import java.text.ParseException;

import com.peldetra.utils.DesCipher;

class AddTRemarkHandler extends Handler {
	final AddTRemarkActivity activity;

	AddTRemarkHandler(AddTRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:
			activity.linearView.setVisibility(View.VISIBLE);
			break;
		case 2:
			// A missing class date array or an out-of-range item throws here and the exception is
			// ignored. Because hiding comes after setText, the layout then stays visible.
			try {
				activity.timeTv.setText(activity.classDates[activity.dateWheel
						.getCurrentItem()]);
				activity.linearView.setVisibility(View.GONE);
			} catch (Exception e) {
			}

			if (!activity.noteContent.getText().toString().equals("")) {
				try {
					// Only a date strictly after currentDate switches the button image, and no
					// branch switches it back.
					if (Math.abs(activity.dateFormat.parse(
							activity.currentDate).getTime()) < Math
							.abs(activity.dateFormat.parse(
									activity.timeTv.getText().toString())
									.getTime())) {
						activity.addButton
								.setImageResource(R.drawable.btn_adds_add);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			if (!activity.timeTv.getText().toString().equals("选择日期")
					&& !activity.noteContent.getText().toString().trim()
							.equals("")) {
				try {
					if (Math.abs(activity.dateFormat.parse(
							activity.currentDate).getTime()) < Math
							.abs(activity.dateFormat.parse(
									activity.timeTv.getText().toString())
									.getTime())) {

						// This is reached only for a date after currentDate; otherwise nothing is
						// sent and no message appears. The request carries the trimmed, UTF-8
						// URL-encoded content, the raw time text and type=2.
						String path = "http://api.learning.example:8086/app/userInterface.do?addMyRemarks&userid="
								+ DesCipher.encrypt(activity.prefs.getUserId(),
										"YOUR_KEY")
								+ "&systemid="
								+ activity.getIntent().getStringExtra(
										"systemID")
								+ "&startTime="
								+ activity.timeTv.getText().toString()
								+ "&content="
								+ URLEncoder.encode(activity.noteContent
										.getText().toString().trim(), "utf-8")
								+ "&type=2&abc=YOUR_API_TOKEN";
						activity.new SaveRemarkTask(path).execute();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
