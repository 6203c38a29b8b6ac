/*
 * Send handler of the private message dialog. It checks the network, the recipient title and the
 * message text, then URL-encodes the message into the adapter's messageContent. It builds the
 * leavemessage URL in adapter.requestUrl, passing both user ids through DesCipher.encrypt. Finally
 * it shows the loading dialog and starts SendMessageThread, which reads requestUrl back from the
 * adapter.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.net.URLEncoder;

/**
 * 发送消息点击事件
 * */
class SendMessageClickListener implements View.OnClickListener  {
	final SubjectTeacherAdapter adapter;
	private final EditText messageEdit;
	private final TextView titleView;
	private final String toId;
	SendMessageClickListener (SubjectTeacherAdapter adapter, EditText messageEdit, TextView titleView, String toId) {
		this.adapter = adapter;
		this.messageEdit = messageEdit;
		this.titleView = titleView;
		this.toId = toId;
	}
	@Override
	public void onClick(View arg0) {
		if (!AppUtils.isNetworkConnected(adapter.context)) {
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_SHORT)
					.show();
		} else {
			adapter.messageContent = messageEdit.getText().toString();
			// The title view holds the teacher name set by showMessageDialog. If it is empty, the
			// send stops with a toast.
			if (titleView.getText().toString() == null || titleView.getText().toString().equals(""))  {
				Toast.makeText(adapter.context, "向我留言不能为空！", Toast.LENGTH_SHORT)
				.show();
			} else if (adapter.messageContent == null || adapter.messageContent.equals("")) {
				Toast.makeText(adapter.context, "留言内容不能为空！", Toast.LENGTH_SHORT)
					.show();
			} else {
				try {
					// UTF-8 URL encoding keeps spaces, ampersands and non-ASCII text from breaking
					// the query string; a space, for example, becomes "+".
					adapter.messageContent = URLEncoder.encode(
							adapter.messageContent, "utf-8");
					
					adapter.requestUrl = "http://www.edu-portal.example:8086/eduapp/teacherInterface.do?leavemessage&userID="
							+ DesCipher.encrypt(adapter.session.getUserId(), "YOUR_KEY")
							+ "&toID="
							+ DesCipher.encrypt(toId, "YOUR_KEY")
							+ "&quesType=0&content="
							+ adapter.messageContent;
					// The loading dialog must exist before the thread starts, because the thread
					// dismisses it when it finishes.
					adapter.showLoadingDialog();
					new SendMessageThread(this).start();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}	
		}	
	}
	
}
