/*
 * Fetches hot search keywords on its own thread. It builds a signed query with type 2, page 1, ten
 * items and the current millisecond timestamp, then stores the raw response in the fragment's
 * cityName field. It parses that response into hotItems and posts refreshTask to uiHandler so the
 * keyword rows are drawn there. An exception is only printed, and then nothing is posted.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class HotKeywordsThread2 extends Thread {
	final AgencyFragment outer;

	HotKeywordsThread2(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	public void run() {
		try {
			long timestamp = System.currentTimeMillis();
			StringBuffer stringbuffer = new StringBuffer();
			stringbuffer
					.append("http://www.learnapp.example:8086/learnapp/recommendInterface.do?getHotkeywords");
			stringbuffer.append("&");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("typeid", "2");
			map.put("pageindex", "1");
			map.put("pagecount", "10");
			map.put("timestamp", new StringBuilder(String.valueOf(timestamp)).toString());
			String s = AppUtils.buildSignedQuery(map);
			stringbuffer.append(s);
			System.out.println("热搜--》" + stringbuffer.toString());
			ApiClient apiclient = new ApiClient();
			outer.cityName = apiclient.httpGetText(stringbuffer
					.toString());
			System.out.println("资讯热搜--》" + outer.cityName);
			ApiClient apiclient1 = new ApiClient();
			outer.hotItems = apiclient1.parseListWords(outer.cityName);
			outer.uiHandler.post(outer.refreshTask);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
