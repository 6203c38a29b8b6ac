/*
 * Opens the reply dialog for one LiveListAdapter row, but only when its reply count is not "0".
 * Before opening, it stores the row's answers, its answer ListView and its count view on the
 * adapter, where SubmitResultRunnable later uses them to show the new reply.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.LiveBean;
import com.peldetra.utils.DesCipher;

class ReplyButtonListener implements View.OnClickListener {
	private final TextView replyButton;
	private final ListView listView;
	private final int position;
	final LiveListAdapter adapter;

	ReplyButtonListener(LiveListAdapter adapter,TextView replyButton, int position, ListView listView) {
		this.adapter = adapter;
		this.replyButton = replyButton;
		this.position = position;
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		View parent = (View) replyButton.getParent();
		// The count view is found through the button's parent, so ll_num_tv must sit in the same
		// layout group as the button.
		adapter.replyCountView = (TextView) parent.findViewById(R.id.ll_num_tv);
		if (!adapter.replyCountView.getText().equals("0")) {
			try {
				DesCipher.encrypt(
						((LiveBean) adapter.items.get(position)).getFromId(), "YOUR_KEY");
				DesCipher.encrypt(
						((LiveBean) adapter.items.get(position)).getQuestionId(), "YOUR_KEY");
				adapter.replies = ((LiveBean) adapter.items.get(position)).getAnswers();
				adapter.listView = listView;
				adapter.showReplyDialog(
						((LiveBean) adapter.items.get(position)).getFromId(),
						((LiveBean) adapter.items.get(position)).getQuestionId(),
						position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
