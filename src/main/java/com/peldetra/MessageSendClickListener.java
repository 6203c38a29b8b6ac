/*
 * Send button of the leave-a-message dialog: it validates the text and builds a GET request with
 * the encrypted user id, the target id and the URL-encoded content. It then shows a loading dialog
 * and hands off to MessageSendThread.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class MessageSendClickListener implements View.OnClickListener
{
	final ClassSystemActivity owner;

	MessageSendClickListener(ClassSystemActivity activity,
			EditText editText, String id) {
		this.owner = activity;
		this.messageEdit = editText;
		this.trueId = id;
	}

	private final EditText messageEdit;
	private final String trueId;

	public void onClick(View v) {
		try {
			owner.textMessage = messageEdit.getText().toString();
			if (!AppUtils.isNetworkConnected(owner)) {
				Toast.makeText(owner, R.string.intent_f, Toast.LENGTH_LONG)
						.show();
			} else {
				// Empty input gets a toast and sends no request.
				if (owner.textMessage != null && !owner.textMessage.equals("")) {
					try {
						// UTF-8 encoding keeps spaces, ampersands and non-ASCII text from breaking
						// the query string.
						owner.textMessage = java.net.URLEncoder.encode(
								owner.textMessage, "utf-8");
						owner.messageUrl = "http://www.edu-app.example:8086/eduapp/teacherInterface.do?leavemessage&userID="
								+ owner.encryptedUserId
								+ "&toID="
								+ trueId
								+ "&quesType=0"
								+ "&content="
								+ owner.textMessage;
						owner.showLoadingDialog();
						// The thread reads messageUrl from owner, so the URL has to be set before
						// start.
						new MessageSendThread(this).start();
					} catch (Exception e) {
						System.out
								.println("ClassSystemActivity--->showMessageDialog"
										+ e.getMessage());
					}

				} else {
					Toast.makeText(owner.getApplicationContext(),
							"内容不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
		}
	}
}
