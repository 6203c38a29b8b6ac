/*
 * UI-thread handler for the note editing screen, driven by message codes: what 1 shows
 * linearLayout, and what 2 hides it and copies the date picked on dateWheel into timeView. After
 * that copy, editing and the active add icon are enabled only when the date parses later than
 * today. Other codes are ignored.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.ParseException;

class NoteOperationHandler extends Handler {
	final NoteOperationActivity activity;

	NoteOperationHandler(NoteOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.linearLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.linearLayout.setVisibility(View.GONE);
			// Guards against a missing or empty date array and a null entry at the wheel's current
			// index before any text is set.
			if (activity.classDates != null && activity.classDates.length > 0
					&& activity.classDates[activity.dateWheel.getCurrentItem()] != null) {
				activity.timeView.setText(activity.classDates[activity.dateWheel.getCurrentItem()]);
				try {
					// only a date after today can be edited
					long presentTime = Math.abs(activity.dateFormat.parse(activity.today).getTime());
					long setTime = Math.abs(activity.dateFormat.parse(activity.timeView.getText().toString()).getTime());
					if (presentTime < setTime) {
						activity.contentEdit.setEnabled(true);
						activity.addIv.setImageResource(R.drawable.btn_adds_add);
					} else {
						activity.contentEdit.setEnabled(false);
						activity.addIv.setImageResource(R.drawable.btn_adds_add_enable);
					}
				} catch (ParseException e) {
					// A date that fails to parse leaves the enabled state and icon as they were.
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
