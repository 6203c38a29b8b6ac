/*
 * Handles a tap on a question row's reply control. It records that row's reply-count view, answers
 * and answer list in the adapter, then opens the follow-up dialog for the question.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;

class ReplyClickListener implements View.OnClickListener {
	
	final QuestionsAdapter owner;
	private final TextView sourceView;
	private final int position;
	private final ListView answerList;
	
	ReplyClickListener(QuestionsAdapter questionsadapter, final TextView sourceView, final int position, final ListView answerList) {
		owner = questionsadapter;
		this.sourceView = sourceView;
		this.position = position;
		this.answerList = answerList;
	}

	public void onClick(View v) {
		try {
			// The count view is found through the tapped view's parent, so both must sit under one
			// parent in the row layout.
			final View parentView = (View) sourceView
					.getParent();
			owner.replyCountView = (TextView) parentView
					.findViewById(R.id.ql_num_tv);
			owner.replies = ((Question) owner.questions.get(position))
					.getAnswers();
			owner.answerList = answerList;
			owner.showContinueAskDialog(owner.questions, position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
