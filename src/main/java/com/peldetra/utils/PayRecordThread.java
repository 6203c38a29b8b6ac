/*
 * Records a payment result on a background thread. run puts the order and trade fields, an empty
 * PayRemark and the current time in milliseconds into a map, and AppUtils.buildSignedQuery turns
 * that map into a query string. The string is appended to the fixed endpoint and sent as a GET
 * through a new ApiClient. The reply is printed to standard output, and any exception is printed
 * rather than rethrown.
 */
package com.peldetra.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录支付结果
 *
 */
class PayRecordThread extends Thread {
	final ApiClient sender;
	private final String orderNum;
	private final String orderType;
	private final String transactionId;
	private final String outTradeNo;
	private final String totalFee;
	private final String tradeState;
	private final String tradeType;

	PayRecordThread(ApiClient sender, String orderNum, String orderType, String transactionId,
			String outTradeNum, String totalFee, String tradeState, String tradeType) {
		this.sender = sender;
		this.orderNum = orderNum;
		this.orderType = orderType;
		this.transactionId = transactionId;
		// Stored under the key OutTradeNo, although the parameter is named outTradeNum.
		this.outTradeNo = outTradeNum;
		this.totalFee = totalFee;
		this.tradeState = tradeState;
		this.tradeType = tradeType;
	}

	@Override
	public void run(){
		super.run();
		try {
			long timestamp = System.currentTimeMillis();

			StringBuffer sb = new StringBuffer();
			sb.append("http://www.api.example:8086/app/orderPayInterface.do?addOderPayRecord&");
			
			// 添加请求参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("OrderNum", orderNum);
			params.put("OrderType", orderType);
			params.put("TransactionID", transactionId);
			params.put("OutTradeNo", outTradeNo);
			params.put("TotalFee", totalFee);
			params.put("TradeState", tradeState);
			params.put("TradeType", tradeType);
			params.put("PayRemark", "");
			params.put("timestamp", timestamp + "");
			
			String query = AppUtils.buildSignedQuery(params);
			sb.append(query);
			String httpResult = new ApiClient().httpGetText(sb.toString());
			System.out.println("添加支付记录的结果：" + httpResult);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
