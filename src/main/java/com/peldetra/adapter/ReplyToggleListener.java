/*
 * Expands or collapses a LiveListAdapter row's answers on click. With a non-zero count it toggles
 * the answer list; each time the list opens, it builds a new adapter, sizes the ListView to the
 * answers and records that list and the count view on the adapter. With a zero count it toggles
 * the no-reply panel instead.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.LiveBean;
import com.peldetra.utils.AppUtils;

class ReplyToggleListener implements View.OnClickListener {
	private final LinearLayout replyLayout;
	private final int position;
	private final ListView listView;
	private final LinearLayout noReplyLayout;
	private final TextView countView;
	final LiveListAdapter adapter;

	ReplyToggleListener(LiveListAdapter adapter, TextView countView, LinearLayout replyLayout, int position, ListView listView, LinearLayout noReplyLayout) {
		this.adapter = adapter;
		this.countView = countView;
		this.replyLayout = replyLayout;
		this.position = position;
		this.listView = listView;
		this.noReplyLayout = noReplyLayout;
	}

	@Override
	public void onClick(View view) {
		if (!countView.getText().equals("0")) {
			// isShown is false whenever an ancestor is hidden, in which case the click opens the
			// list.
			if (replyLayout.isShown()) {
				replyLayout.setVisibility(View.GONE);
			} else {
				replyLayout.setVisibility(View.VISIBLE);
				adapter.replies = ((LiveBean) adapter.items.get(position)).getAnswers();
				AnswerListAdapter2 adapter2 = new AnswerListAdapter2(
						adapter.context, ((LiveBean) adapter.items.get(position))
								.getAnswers());
				listView.setAdapter(adapter2);
				AppUtils.setListViewHeight(listView,
						((LiveBean) adapter.items.get(position)).getAnswers());
				adapter.listView = listView;
				adapter.replyCountView = countView;
			}
		} else {
			if (noReplyLayout.isShown()) {
				noReplyLayout.setVisibility(View.GONE);
			} else {
				noReplyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
