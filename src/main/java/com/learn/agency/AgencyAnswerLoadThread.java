/*
 * Fetches one page of answered-question data for the agency on a background thread, at 20 lines
 * per page. It stores the raw text and the parsed list on the activity, advances the page counter
 * and posts the activity's refresh task to its handler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;
import java.util.Date;

class AgencyAnswerLoadThread extends Thread {
  final AgencyAnswerActivity activity;

  AgencyAnswerLoadThread(AgencyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    super.run();
    String extraUrl = "http://api.example:8086/app/agencyInterface.do?agencyquesanswered&objid="
        + activity.agencyId + "&pages=" + activity.answerPage + "&lines=20&abc=YOUR_API_KEY"
        + "&date=" + URLEncoder.encode(activity.sessionHelper.getLastDate());
    activity.extraText = new ApiClient().httpGetText(extraUrl);
    // The time is saved only after the fetch returns, so the next request sends the time of this
    // load as its date parameter.
    activity.sessionHelper.setLastDate(activity.dateFormat.format(new Date()));
    if (activity.answeredLoadedItems != null) {
      activity.answeredLoadedItems.clear();
    }
    activity.answeredLoadedItems = new ApiClient().parseQuestionsAnswers(activity.extraText);
    // The page advances after each load, so the next run asks for the following page.
    activity.answerPage++;
    activity.handler.post(activity.refreshTask);
  }
}
