package com.learn.agency;

import com.peldetra.model.NewsBean;
import com.peldetra.utils.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AgencyNewsNewsLoadThread extends Thread {
  final AgencyNewsActivity activity;
  private final String url;

  AgencyNewsNewsLoadThread(AgencyNewsActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.extraId = new ApiClient().httpGetText(url);
    activity.helper.setLastDate(activity.secondFormat.format(new Date()));
    // Page 1 replaces the data, and pagedNews and sentNews then refer to one list. Later pages are
    // parsed separately and appended to a copy, so the list that the adapter shows is not changed here.
    if (activity.page == 1) {
      activity.pagedNews = activity.sentNews = new ApiClient().parseMessages(activity.extraId);
      System.out.println("newsBeans===" + activity.sentNews.size());
    } else {
      activity.pagedNews = new ApiClient().parseMessages(activity.extraId);
      List news = new ArrayList(activity.sentNews);
      for (int i = 0; i < activity.pagedNews.size(); i++) {
        news.add((NewsBean) activity.pagedNews.get(i));
      }
      activity.sentNews = news;
    }
    // Incremented before the refresh is posted, so the refresh task reads 2 as the first page.
    activity.page++;
    activity.mainHandler.post(activity.newsTask);
  }
}
