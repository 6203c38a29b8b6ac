/*
 * Submits the text typed in the reply dialog. It checks the network and rejects empty input with a
 * toast, URL-encodes the text as UTF-8, builds the answer request from fromID and quesID, then
 * shows the loading dialog and starts a RequestThread.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitClickListener implements View.OnClickListener {
	private final EditText replyEditText;
	private final String fromID;
	private final String quesID;
	final LiveListAdapter adapter;

	SubmitClickListener(LiveListAdapter adapter, EditText replyEditText, String fromID, String quesID) {
		this.adapter = adapter;
		this.replyEditText = replyEditText;
		this.fromID = fromID;
		this.quesID = quesID;
	}

	@Override
	public void onClick(View v) {
		// Stored on the adapter because SubmitResultRunnable shows this text as the new answer
		// after a successful submit.
		adapter.replyContent = replyEditText.getText().toString();
//checking whether there is a network connection
		if (!AppUtils.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else {//making sure that the usr input is valid
			if (adapter.replyContent!=null&&!adapter.replyContent.equals("")) {
				try {
					String encodedContent = adapter.replyContent;
					try {
						// Encoding keeps spaces, "&" and non-ASCII characters from breaking the
						// query string; if UTF-8 were unsupported, the raw text would be sent.
						encodedContent = URLEncoder.encode(adapter.replyContent,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String url = "http://www.app.example:8086/api/teacherInterface.do?addQuesAnswer&fromID=" +fromID+ "&quesID="+quesID+"&userType=0&answerType=1&content="+encodedContent;
					// The loading dialog must exist before the thread starts, because
					// RequestThread dismisses it when it finishes.
					adapter.showLoadingDialog();
					new RequestThread(this,url).start();
				} catch (Exception e) {
					System.out.println("TeacherDetailsActivity--->showMessageDialog"
							+ e.getMessage());
				}
			} else {
				Toast.makeText(adapter.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
