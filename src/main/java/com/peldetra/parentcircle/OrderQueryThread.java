/*
 * Queries the WeChat Pay status of activity.orderNum on a worker thread and reports through
 * resultHandler. trade_state SUCCESS sends message 4; any other state sends 5.
 */
package com.peldetra.parentcircle;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpUtil;

import java.util.Map;

class OrderQueryThread extends Thread {

	final ParentCircleActivity activity;
	
	OrderQueryThread(ParentCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		try {
			String url = String
					.format("https://api.mch.weixin.qq.com/pay/orderquery");
			String entity = AppUtils.buildOrderQueryXml(activity.orderNum);
			byte[] buffer = HttpUtil.post(url, entity);
			String content = new String(buffer);
			Map<String, String> xml = AppUtils.parseXml(content);
			// A reply without trade_state makes toString throw. That lands in the catch, where no
			// message is sent.
			String tradeState = xml.get("trade_state").toString();
			if (tradeState.equals("SUCCESS")) {
				activity.resultHandler.sendEmptyMessage(4);
			} else {
				activity.resultHandler.sendEmptyMessage(5);
			}
		} catch (Exception e) {
			// The catch dismisses the dialog here because, with no message sent, the handler will
			// not do it.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}
	
}
