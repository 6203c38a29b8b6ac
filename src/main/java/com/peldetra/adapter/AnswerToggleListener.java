/*
 * Toggles a question row's reply area when the row is tapped, choosing the branch from the reply
 * count text. A nonzero count shows or hides the reply list; on showing, the list is rebuilt from
 * the question's answers in reverse order. A count of "0" only toggles the empty-replies layout.
 * The answers list is also stored in the adapter's replies field, which the follow-up flow shares.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class AnswerToggleListener implements View.OnClickListener {
	
	final QuestionsAdapter owner;
	private final TextView countView;
	private final LinearLayout answerLayout;
	private final int position;
	private final ListView answerList;
	private final LinearLayout toggleLayout;
	
	AnswerToggleListener(QuestionsAdapter questionsadapter, final TextView countView, LinearLayout answerLayout, final int position, final ListView answerList, LinearLayout toggleLayout) {
		owner = questionsadapter;
		this.countView = countView;
		this.answerLayout = answerLayout;
		this.position = position;
		this.answerList = answerList;
		this.toggleLayout = toggleLayout;
	}

	public void onClick(View v) {
		// Compares the displayed text, so the count view must already be bound by getView.
		if (!countView.getText().equals("0")) {
			if (answerLayout.isShown()) {
				answerLayout.setVisibility(View.GONE);
			} else {
				answerLayout.setVisibility(View.VISIBLE);
				owner.replies = ((Question) owner.questions.get(position))
						.getAnswers();
				List<Answer> newlist = new ArrayList<Answer>();
				// Reverses the order, so answers [a, b, c] display as [c, b, a]; a single answer
				// is copied as is.
				if (owner.replies.size() > 1) {
					for (int i = owner.replies.size() - 1; i >= 0; i--) {
						newlist.add((Answer) owner.replies.get(i));
					}
				} else {
					newlist.add((Answer) owner.replies.get(0));
				}
				AnswerListAdapter2 replyAdapter = new AnswerListAdapter2(
						owner.context, newlist);
				answerList.setAdapter(replyAdapter);
				AppUtils
						.setListViewHeightForEntriesWide(answerList, newlist);
				answerLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (toggleLayout.isShown()) {
				toggleLayout.setVisibility(View.GONE);
			} else {
				toggleLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
