/*
 * Shows the home news block with a new adapter over the fetched news when there is at least one
 * item; otherwise, including when news is null, the whole block is hidden.
 */
package com.learn.sch.agency;

import android.view.View;

import com.peldetra.adapter.HomeNewsAdapter;
import com.learn.assisteducation.HomeActivity;

class NewsListRunnable implements Runnable {
	final HomeFragment outer;

	NewsListRunnable(HomeFragment homefragment) {
		this.outer = homefragment;
	}

	@Override
	public void run() {
		if (outer.news != null && outer.news.size() > 0) {
			outer.newsTotalLayout.setVisibility(View.VISIBLE);
			outer.newsAdapter = new HomeNewsAdapter(HomeActivity.instance, outer.news);
			outer.newsList.setAdapter(outer.newsAdapter);
		} else {
			outer.newsTotalLayout.setVisibility(View.GONE);
		}
	}
}
