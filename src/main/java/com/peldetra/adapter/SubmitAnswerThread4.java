/*
 * Runs one answer request on a background thread. It fetches the response text with ApiClient,
 * reduces it to a status with parseStatus, and stores that in the adapter's submitResult. It then
 * posts the shared submitRunnable through the adapter's handler and records the row index. On any
 * exception it prints a message and posts nothing, so no result toast appears.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

//发送答案线程:提问时，问题提交线程
class SubmitAnswerThread4 extends Thread {
    private final String url;
    final SubmitAnswerClickListener3 owner;
    private final int position;

    SubmitAnswerThread4(SubmitAnswerClickListener3 createIfNecessary, String url,int position) {
    	this.owner= createIfNecessary;
       this.url = url;
       this.position = position;
    }

    public void run()
    {
        super.run();
        try
        {
        	String result = (new ApiClient()).httpGetText(url);
        	owner.owner.submitResult = (new ApiClient()).parseStatus(result);
            owner.owner.handler.post(owner.owner.submitRunnable);
            owner.owner.position = position;
        }
        catch(Exception e)
        {
            System.out.println((new StringBuilder("AgencyDetailsActivity--->showContinueAskDialog")).append(e.getMessage()).toString());
        }
    }
}
