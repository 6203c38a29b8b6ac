/*
 * Handles the feedback form's submit button: it checks connectivity and the typed text, then shows
 * the loading dialog and starts FeedbackSubmitThread, which reaches the activity through this
 * listener's activity field.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class FeedbackSubmitListener implements View.OnClickListener {
    FeedbackSubmitListener(final SettingActivity settingactivity, final EditText edittext)
    {
    	activity = settingactivity;
    	feedbackText = edittext;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity)) {
           Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            String s = feedbackText.getText().toString();
            // Empty text and text over 200 characters are refused with a toast before any request
            // is made; exactly 200 characters is still accepted.
            if (s.equals("")) {
               Toast.makeText(activity, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
            } else if (s.length() > 200) {
               Toast.makeText(activity, "字数已超限，请重新编辑。", Toast.LENGTH_SHORT).show();
            } else {
               activity. showLoading();
               (new FeedbackSubmitThread(this, s)).start();
            }
        }
    }

	final SettingActivity activity;
    private final EditText feedbackText;
}
