/*
 * Runs on the handler's thread and reacts to the reply status in the adapter's result. On "1" it
 * shows a success toast, closes the reply dialog, and broadcasts a change intent. Any other
 * non-null value shows a failure toast, and a null result does nothing.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.TeacherLiveActivity;

class ReplyResultRunnable implements Runnable {
	final QuestionAdapter owner;

	ReplyResultRunnable(QuestionAdapter questionadapter) {
		owner = questionadapter;
	}

	public void run() {
		try {
			if (owner.result != null) {
				if (owner.result.equals("1")) {
					Toast.makeText(owner.context, "提交成功！", Toast.LENGTH_SHORT).show();
					owner.replyDialog.dismiss();
					try {
						// When type is 0, the context is cast to TeacherLiveActivity. If that
						// throws, the broadcast below is skipped.
						if (owner.type == 0) {
							((TeacherLiveActivity) owner.context)
									.removeItem(owner.position);
						}
						Intent intent = new Intent();
						intent.setAction("android.question.teacherchange");
						owner.context.sendBroadcast(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(owner.context, "提交失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
