/*
 * Places a WeChat Pay unified order on a worker thread. It builds the request XML from orderTitle,
 * orderNum and payMoney, posts it, parses the XML reply and passes it to handlePrepayResult. A
 * null request body, or any exception including those rethrown by handlePrepayResult, sends
 * message 2, which the handler turns into rewardMoneyCallback(0).
 */
package com.peldetra.parentcircle;

import android.os.Message;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpUtil;

import java.util.Map;

class WechatPayRunnable implements Runnable {

	final ParentCircleActivity activity;
	
	WechatPayRunnable(ParentCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String url = String
				.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		String entity = AppUtils.buildWechatOrderXml(activity.orderTitle,
				activity.orderNum, activity.payMoney);
		try {
			if (entity != null) {
				byte[] buffer = HttpUtil.post(url, entity);
				String content = new String(buffer);
				Map<String, String> xml = AppUtils.parseXml(content);

				// handlePrepayResult runs on this same thread and makes its own server call before
				// messaging the handler.
				activity.handlePrepayResult(xml);
			} else {
				Message msg = new Message();
				msg.what = 2;
				activity.resultHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 2;
			activity.resultHandler.sendMessage(msg);
		}
	}
	
}
