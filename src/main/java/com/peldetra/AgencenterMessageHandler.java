/*
 * On message 11, shows each of AgencenterActivity's answer, review and news badges whose count
 * string is a positive integer; other message codes are ignored.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AgencenterMessageHandler extends Handler {
	final AgencenterActivity activity;

	AgencenterMessageHandler(AgencenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// Each count has its own try block, so a non-numeric value such as "abc" throws
			// NumberFormatException, which is swallowed and leaves only that badge unchanged.
			// Badges are never hidden here.
			try {
				if (activity.answerCount != null
						&& !activity.answerCount.equals("0")
						&& Integer.valueOf(activity.answerCount) > 0) {
					activity.answerCountTv.setVisibility(View.VISIBLE);
					activity.answerCountTv.setText(activity.answerCount);
				}
			} catch (Exception e) {
			}
			try {
				if (activity.reviewCount != null
						&& !activity.reviewCount.equals("0")
						&& Integer.valueOf(activity.reviewCount) > 0) {
					activity.reviewCountTv.setVisibility(View.VISIBLE);
					activity.reviewCountTv.setText(activity.reviewCount);
				}
			} catch (Exception e) {
			}
			try {
				if (activity.newsCount != null
						&& !activity.newsCount.equals("0")
						&& Integer.valueOf(activity.newsCount) > 0) {
					activity.newsCountTv.setVisibility(View.VISIBLE);
					activity.newsCountTv.setText(activity.newsCount);
				}
			} catch (Exception e) {
			}
			break;
		}
	}
}
