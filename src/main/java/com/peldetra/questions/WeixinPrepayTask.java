/*
 * Runnable, run on its own thread, that calls the WeChat Pay unified-order endpoint with the
 * exam's name, the recordId and the price. The XML reply is parsed into a map and handed to
 * handlePrepayResult, which continues on this same thread. A null request body or any exception
 * sends message 2, which re-enables the pay button.
 */
package com.peldetra.questions;

import android.os.Message;
import android.util.Log;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.HttpClientUtils;

import java.util.Map;

class WeixinPrepayTask implements Runnable
{
    final TestPaperPayActivity activity;

    WeixinPrepayTask(TestPaperPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        // Built outside the try, so an exception from this call leaves run without sending any
        // message.
        String entity = AppUtils.getWeixinPrepayXml(activity.detailBean.getName(), activity.recordId, activity.detailBean.getPrice());
        try
        {
            Map xml = null;
            if (entity != null)
            {
                byte[] buf = HttpClientUtils.httpPost(url, entity);
                String content = new String(buf);
                xml = AppUtils.parseXmlToMap(content);
                Log.e("wechat", "genPayReq");
                activity.handlePrepayResult(xml);
            }
            else
            {
                Log.e("wechat", entity);
                Message msg = new Message();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("wechat", e.toString());
            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
    }
}
