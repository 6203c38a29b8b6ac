package com.peldetra;

import com.peldetra.adapter.QuestionsAdapter;

/**
 * Runs on the handler's thread after a question page arrives. It closes the progress dialog, ends
 * the load-more state, appends answerItems to answerRecords, and sets a new QuestionsAdapter,
 * stored as liveAdapter, over the accumulated list.
 */
class QuestionListUpdater implements Runnable {
    final NewsActivity activity;

    QuestionListUpdater(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.answerList.stopLoadMore();
        try {
            for (int i = 0; i < activity.answerItems.size(); i++) {
                activity.answerRecords.add(activity.answerItems.get(i));
            }
            activity.updateAnswerEmpty();
            // A page of 20 or more items enables load-more; fewer items marks the last page. For
            // example, 12 items disables it.
            if (activity.answerItems.size() >= 20)
                activity.answerList.setLoadMoreEnabled(true);
            else
                activity.answerList.setLoadMoreEnabled(false);
            activity.answerList.setRefreshEnabled(false);
            activity.answerList.setOnLoadMoreListener(activity);
            activity.liveAdapter = new QuestionsAdapter(activity, activity.answerRecords);
            activity.answerList.setAdapter(activity.liveAdapter);
            // Skipped when answerPage is 2. Otherwise the list jumps to the row before the new
            // items: 60 total minus 20 new minus 1 gives 19.
            if (activity.answerPage != 2) {
                if (activity.answerItems != null)
                    activity.answerList.setSelection(activity.answerRecords.size() - activity.answerItems.size() - 1);
                else
                    activity.answerList.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
