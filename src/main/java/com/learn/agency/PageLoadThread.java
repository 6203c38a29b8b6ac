/*
 * Background thread that loads one page of comments through fetchComments. On page 1 the result
 * becomes both newComments and allComments; on later pages it is appended to allComments. It then
 * advances page and posts updateRunnable to updateHandler.
 */
package com.learn.agency;

import com.peldetra.model.AgencyInfoItem;

import java.util.List;

class PageLoadThread extends Thread {
    final AgencyClassDetailsActivity activity;

    PageLoadThread(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        try {
            // On page 1 both fields refer to the same list object, so later appends to allComments
            // also show through newComments until newComments is replaced.
            if (this.activity.page == 1) {
                AgencyClassDetailsActivity agencyClassDetailsActivity = this.activity;
                AgencyClassDetailsActivity agencyClassDetailsActivity2 = this.activity;
                List fetchComments = this.activity.fetchComments();
                agencyClassDetailsActivity2.newComments = fetchComments;
                agencyClassDetailsActivity.allComments = fetchComments;
            } else {
                this.activity.newComments = this.activity.fetchComments();
                if (this.activity.newComments != null && this.activity.newComments.size() > 0) {
                    for (int i = 0; i < this.activity.newComments.size(); i++) {
                        this.activity.allComments.add((AgencyInfoItem) this.activity.newComments.get(i));
                    }
                }
            }
            // page advances only when the fetch succeeds. An exception skips both the increment
            // and the post, so the same page number is requested next time.
            this.activity.page++;
            this.activity.updateHandler.post(this.activity.updateRunnable);
        } catch (Exception e) {
        }
    }
}
