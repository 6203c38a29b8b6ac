/*
 * Sends a reply typed in the dialog's EditText to the user toId. It checks connectivity and
 * non-empty input, URL-encodes the text into activity.classKey, builds activity.noteUrl with the
 * encrypted user id, shows the loading dialog and starts NoteReplySendThread, which reads noteUrl
 * back from the activity.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class NoteReplySendListener implements View.OnClickListener {

    private final String toId;
	private final EditText input;

	final NoteDetailsActivity activity;

	NoteReplySendListener(NoteDetailsActivity activity, EditText input, String toId) {
		this.activity = activity;
		this.input = input;
		this.toId = toId;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		activity.classKey = input.getText().toString();
		// Only the empty string is rejected; whitespace-only text passes and is sent.
		if ((activity.classKey == null) || (activity.classKey.equals(""))) {
			Toast.makeText(activity.getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// Encoding keeps spaces, ampersands and non-ASCII characters in the reply from
			// breaking the query string.
			activity.classKey = URLEncoder.encode(activity.classKey, "utf-8");
			// the user id is sent encrypted
			activity.noteUrl = "http://api.example:8086/eduapp/teacherInterface.do?leavemessage" +
					"&userID=" +
					DesCipher.encrypt(
							activity.session.getUserId(), "YOUR_KEY") +
					"&toID=" +
					toId +
					"&quesType=0&content=" +
					activity.classKey;

			activity.showLoading(activity.getString(R.string.loading));
			new NoteReplySendThread(this).start();
		} catch (Exception e) {
			System.out.println("NoteDetailsActivity--->showMessageDialog" + e.getMessage());
		}
    }
}
