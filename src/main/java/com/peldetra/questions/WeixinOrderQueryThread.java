/*
 * Background thread that asks the WeChat Pay order-query endpoint about the order named by
 * recordId. It posts the body built by AppUtils.queryWeixinOrder and parses the XML reply into a
 * map. It sends message 4 when trade_state is SUCCESS, and message 5 for any other state or any
 * failure, including a missing trade_state.
 */
package com.peldetra.questions;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

import java.util.Map;

class WeixinOrderQueryThread extends Thread
{
    final TestPaperPayActivity activity;

    WeixinOrderQueryThread(TestPaperPayActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            String url = String.format("https://api.mch.weixin.qq.com/pay/orderquery");
            byte[] buf = HttpClientUtils.httpPost(url, AppUtils.queryWeixinOrder(activity.recordId));
            // Decodes the reply with the platform default charset.
            String content = new String(buf);
            Map xml = AppUtils.parseXmlToMap(content);
            String state = ((String) xml.get("trade_state")).toString();
            if (state.equals("SUCCESS"))
            {
                activity.handler.sendEmptyMessage(4);
            }
            else
            {
                activity.handler.sendEmptyMessage(5);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(5);
        }
    }
}
