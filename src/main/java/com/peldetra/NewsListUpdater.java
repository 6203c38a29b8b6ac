package com.peldetra;

import com.peldetra.adapter.LiveListAdapter;

/**
 * Runs on the handler's thread after a leave page arrives. It closes the progress dialog, ends the
 * load-more state, appends liveItems to leaveItems, and sets a new LiveListAdapter, stored as
 * answerAdapter, over the whole list.
 */
class NewsListUpdater implements Runnable {
    final NewsActivity activity;

    NewsListUpdater(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.liveList.stopLoadMore();
        try {
            for (int i = 0; i < activity.liveItems.size(); i++) {
                activity.leaveItems.add(activity.liveItems.get(i));
            }
            activity.updateLeaveEmpty();
            // A page of 20 or more items enables load-more. For example, 25 items keeps it on,
            // while 3 items turns it off.
            if (activity.liveItems.size() >= 20)
                activity.liveList.setLoadMoreEnabled(true);
            else
                activity.liveList.setLoadMoreEnabled(false);
            activity.liveList.setRefreshEnabled(false);
            activity.liveList.setOnLoadMoreListener(activity);
            activity.answerAdapter = new LiveListAdapter(activity, activity.leaveItems);
            activity.liveList.setAdapter(activity.answerAdapter);
            // Skipped when teacherPage is 2. With new items, the list jumps to the row before
            // them: 30 total minus 10 new minus 1 gives 19. With none, it goes to the top.
            if (activity.teacherPage != 2) {
                if (activity.liveItems.size() != 0)
                    activity.liveList.setSelection(activity.leaveItems.size() - activity.liveItems.size() - 1);
                else
                    activity.liveList.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
