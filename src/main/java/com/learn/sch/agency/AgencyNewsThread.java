/*
 * Background thread that loads the first page of two news items for the fragment's areaId. It
 * prefers the network and caches the reply in news.txt, falling back to that file when offline or
 * when the reply is empty. The text is then parsed into fragment.news and newsRunnable is posted
 * to newsHandler; an exception anywhere before that skips the post.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;

class AgencyNewsThread extends Thread {
	final HomeFragment fragment;
	
	AgencyNewsThread(HomeFragment homefragment) {
		fragment = homefragment;
	}

	 @Override
	 public void run() {
		 try {
			 fragment.newsUrl = (new StringBuilder("http://www.eduapp.example:8086/eduapp/informationInterface.do?getInformations&city=")).append(fragment.areaId).append("&pageindex=1&pagecount=2&infoType=").toString();
        	 System.out.println((new StringBuilder("资讯列表--》")).append(fragment.newsUrl).toString());
        	 if (AppUtils.isNetworkConnected(fragment.getActivity())) {
        		 fragment.newsText = (new ApiClient()).httpGetText(fragment.newsUrl);
        		 System.out.println((new StringBuilder("资讯--》")).append(fragment.newsText).toString());
        		 // Only a non-empty reply overwrites the cache, so an empty reply keeps the last
        		 // saved copy.
        		 if (fragment.newsText != null && !fragment.newsText.equals(""))
        			 ApiClient.saveTextToFile("news", fragment.newsText, ".txt");
        		 else
        			 fragment.newsText = ApiClient.readFileText((new StringBuilder(String.valueOf(Constants.learnDir))).append("news.txt").toString());
        	 } else {
        		 fragment.newsText = ApiClient.readFileText((new StringBuilder(String.valueOf(Constants.learnDir))).append("news.txt").toString());
        		 System.out.println((new StringBuilder("news==")).append(fragment.newsText).toString());
        	 }
        	 fragment.news = (new ApiClient()).parseInformationList(fragment.newsText);
         	 fragment.newsHandler.post(fragment.newsRunnable);
		 } catch (Exception exception) {
			 exception.printStackTrace();
		 }
	 }
}
