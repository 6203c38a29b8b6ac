/*
 * Click handler for one QuestionAdapter row that expands or collapses that row's answers. If the
 * row's count text reads "0", it only toggles the empty-answers panel. Otherwise, opening the
 * panel binds an AnswerListAdapter2 over the question's answers in reverse order and sizes the
 * nested list. It also records the list and count view on the adapter, so a later reply result can
 * refer to this row.
 */
package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;

import java.util.ArrayList;
import java.util.List;

class AnswerToggleListener2 implements OnClickListener {
	final QuestionAdapter owner;
	private final TextView countView;
	private final LinearLayout answerLayout;
	private final int position;
	private final ListView answerList;
	private final LinearLayout noAnswerLayout;

	AnswerToggleListener2(QuestionAdapter questionadapter, TextView textview,
			LinearLayout linearlayout, int i, ListView listview,
			LinearLayout linearlayout1) {
		owner = questionadapter;
		countView = textview;
		answerLayout = linearlayout;
		position = i;
		answerList = listview;
		noAnswerLayout = linearlayout1;
	}

	public void onClick(View view) {
		// The decision rests on the displayed count, not on the answer list. That count is "0"
		// both when there are no answers and when QuestionAdapter could not read them.
		if (countView.getText().equals("0")) {
			if (noAnswerLayout.isShown()) {
				noAnswerLayout.setVisibility(View.GONE);
			} else {
				noAnswerLayout.setVisibility(View.VISIBLE);
			}
		} else {

			if (!answerLayout.isShown()) {
				answerLayout.setVisibility(View.VISIBLE);
				owner.answers = ((Question) owner.questions.get(position))
						.getAnswers();

				List ansList = new ArrayList();

				// Copies the answers in reverse, so answers [a, b, c] are shown as c, b, a.
				for (int i = owner.answers.size() - 1; i >= 0; i--) {
					ansList.add((Answer) owner.answers.get(i));
				}
				AnswerListAdapter2 answerListAdapter = new AnswerListAdapter2(
						owner.context, ansList);
				answerList.setAdapter(answerListAdapter);
				com.peldetra.utils.AppUtils.setListViewHeightForEntries(
						answerList, ansList);
				
				owner.answerList = answerList;
				owner.numView = countView;

			} else {
				answerLayout.setVisibility(View.GONE);
			}

		}
	}

}
