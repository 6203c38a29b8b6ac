/*
 * Runs on the Handler's thread and drives AddTNoteActivity by message code. Code 1 shows the date
 * wheel. Code 2 copies the wheel's chosen class date into timeView and updates the add button
 * image. Code 3 checks the form and starts AddNoteTask. Codes 2 and 3 compare the chosen date with
 * selectedDate, both parsed by the activity's dateFormat, so both strings must use that format.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.ParseException;

import com.peldetra.utils.DesCipher;

class AddTNoteHandler extends Handler {
	final AddTNoteActivity activity;

	AddTNoteHandler(AddTNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.wheelLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// When there are no class dates, the wheel is hidden and nothing else changes.
			if (activity.classDates == null || activity.classDates.length == 0) {
				activity.wheelLayout.setVisibility(View.GONE);
				break;
			}
			if (activity.classDates[activity.dateWheel.getCurrentItem()] != null) {
				try {
					activity.timeView
							.setText(activity.classDates[activity.dateWheel
									.getCurrentItem()]);
					activity.wheelLayout.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// A chosen date strictly later shows btn_adds_add, and anything else shows
					// btn_adds_add_enable. For example, selectedDate at 1000 ms and a chosen date
					// at 2000 ms gives 1000 < 2000, so btn_adds_add is shown.
					if (Math.abs(activity.dateFormat.parse(
							activity.selectedDate).getTime()) < Math
							.abs(activity.dateFormat.parse(
									activity.timeView.getText().toString())
									.getTime())) {
						activity.addButton
								.setImageResource(R.drawable.btn_adds_add);
					} else {
						activity.addButton
								.setImageResource(R.drawable.btn_adds_add_enable);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			// A request is sent only when the time text differs from the fixed string below and
			// the trimmed content is non-empty.
			if (!activity.timeView.getText().toString().equals("选择日期")
					&& !activity.contentEdit.getText().toString().trim()
							.equals("")) {
				try {
					if (Math.abs(activity.dateFormat.parse(
							activity.selectedDate).getTime()) < Math
							.abs(activity.dateFormat.parse(
									activity.timeView.getText().toString())
									.getTime())) {
						// The content is trimmed and URL-encoded as UTF-8, the time text is
						// appended as it is, and the user id passes through DesCipher.encrypt.
						String path = "http://api.learning.example:8086/app/teacherInterface.do?addClassNote&userid="
								+ DesCipher
										.encrypt(activity.settings.getUserId(),
												"YOUR_KEY")
								+ "&systemid="
								+ activity.getIntent().getExtras()
										.getString("systemID") + "&content="
								+ URLEncoder.encode(activity.contentEdit.getText().toString().trim(), "utf-8") + "&targetTime=" + activity.timeView.getText().toString() ;
						activity.new AddNoteTask(path).execute();
					} else {
						// A date not after selectedDate shows a toast (duration 0 is
						// Toast.LENGTH_SHORT) and sends no request.
						Toast
								.makeText(activity, "您只能对当前时间之后的课程添加备注提醒", 0)
								.show();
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
