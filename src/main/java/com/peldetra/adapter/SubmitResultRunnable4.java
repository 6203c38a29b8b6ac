/*
 * Reports a submission result on the handler's thread. A status of "1" shows a success toast,
 * dismisses the reply dialog and broadcasts the action android.com.agencyanswer with the adapter's
 * position as an extra. Any other non-null status shows a failure toast, and a null status does
 * nothing.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.widget.Toast;

//接收消息线程:将提问的结果显示到UI上
class SubmitResultRunnable4 implements Runnable {
    final AgencyQuestionAdapter2 owner;

    SubmitResultRunnable4(AgencyQuestionAdapter2 owner) {
        this.owner = owner;
    }

    public void run()
    {
        try
        {
            if(owner.submitResult != null)
                if(owner.submitResult.equals("1"))
                {
                    Toast.makeText(owner.context, "\u63D0\u4EA4\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
                    // Dismisses whichever dialog answerDialog holds when this runs.
                    owner.answerDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.com.agencyanswer");
                    intent.putExtra("position", owner.position);
                    owner.context.sendBroadcast(intent);
                } else
                {
                    Toast.makeText(owner.context, "\u63D0\u4EA4\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
                }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
