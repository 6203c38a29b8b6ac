/*
 * Applies a reply submission result on the handler's thread. A status of "1" closes the dialog,
 * inserts a new Answer at the head of the stored replies, rebinds and resizes the stored answer
 * list and raises the shown count by one. Any other non-null status shows a failure toast, and a
 * null status does nothing.
 */
package com.peldetra.adapter;

import android.widget.Toast;

import com.peldetra.model.Answer;
import com.peldetra.model.LiveBean;
import com.peldetra.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class SubmitResultRunnable implements Runnable {
	private final LiveListAdapter adapter;

	SubmitResultRunnable(LiveListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (adapter.result != null) {
			try {//if successfully submit the data
				if (adapter.result.equals("1")) {
					Toast.makeText(adapter.context, "提交成功！", Toast.LENGTH_SHORT).show();
					adapter.replyDialog.dismiss();
					Answer answer = new Answer();
					answer.setUserName(((LiveBean) adapter.items.get(0)).getUserName());
					answer.setContent(adapter.replyContent);
					answer.setTime(new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").format(new Date()));
					adapter.replies.add(0, answer);
					AnswerListAdapter2 adapter2 = new AnswerListAdapter2(adapter.context, adapter.replies);
					adapter.listView.setAdapter(adapter2);
					AppUtils.setListViewHeight(adapter.listView,
							adapter.replies);
					// The count is parsed from the view's text and increased by one, so "3"
					// becomes "4"; non-numeric text throws and the error is swallowed.
					adapter.replyCountView
							.setText(String.valueOf(Integer.valueOf(adapter.replyCountView
									.getText().toString()) + 1));
				} else {
					Toast.makeText(adapter.context, "提交失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		}
	}
}
