/*
 * Background thread that fetches question-and-answer text from the given URL, records the refresh
 * time, replaces the activity's item list with the parsed result and increments its page counter.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

import java.util.Date;

class AnswerLoadThread extends Thread {
	final AgencyAnswerActivity activity;
	private final String content;

	AnswerLoadThread(AgencyAnswerActivity activity,String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		super.run();
		activity.extraText = "";
		activity.extraText = new ApiClient().httpGetText(content);
		activity.sessionHelper.setLastRefreshTime(activity.dateFormat.format(new Date()));
		
		if (activity.noAnswerLoadedItems != null) {
			activity.noAnswerLoadedItems.clear();
		}

		activity.noAnswerLoadedItems = new ApiClient().parseQuestionsAnswers(activity.extraText);
		activity.noAnswerPage++;
		// Posted last, so the task reads the list and page already updated above and runs on the
		// handler's thread.
		activity.uiHandler.post(activity.noAnswerTask);
	}

}
