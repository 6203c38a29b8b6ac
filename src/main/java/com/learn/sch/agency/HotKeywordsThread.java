/*
 * Background thread that fetches hot search keywords for a course list. It builds a signed query
 * from type, page, size and timestamp values, then stores the raw JSON in the fragment's
 * `sortOrder`. The parsed words go to `hotSearches`, and `hotSearchTask` is posted to
 * `delayHandler` so the list refreshes on that handler's thread. Any failure is logged and nothing
 * is posted.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取热搜关键词线程
 */
class HotKeywordsThread extends Thread {
	final CourseListFragment fragment;
	
	HotKeywordsThread(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// 热搜词
			long timestamp = System.currentTimeMillis(); // 时间戳
			StringBuffer hotwordsuri = new StringBuffer();
			hotwordsuri
					.append("http://www.eduapp.example:8086/eduapp/recommendInterface.do?getHotkeywords&");
			Map<String, String> map = new HashMap<String, String>();
			map.put("typeid", "3");
			map.put("pageindex", "1");
			map.put("pagecount", "10");
			// The current time in milliseconds is part of the signed map, so each request carries
			// its own timestamp.
			map.put("timestamp", timestamp + "");
			// The signed query text is appended directly after the `&` that already ends the base
			// path.
			String queryParam = AppUtils.buildSignedQuery(map);
			hotwordsuri.append(queryParam);

			System.out.println("热搜--》" + hotwordsuri.toString());
			fragment.sortOrder = new ApiClient().httpGetText(hotwordsuri.toString());// 请求热搜词的Json
			System.out.println("资讯热搜--》" + fragment.sortOrder);// json打印

			fragment.hotSearches = new ApiClient().parseListWords(fragment.sortOrder);// 解析热搜词List

			fragment.delayHandler.post(fragment.hotSearchTask);// 负责热搜词list刷新
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
