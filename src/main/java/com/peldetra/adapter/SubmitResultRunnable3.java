/*
 * Reports the send result on the handler's thread. A null status shows nothing, and "0" or an
 * empty status shows failure. Any other value shows success and closes the message dialog, so
 * after a failure the dialog stays open for another try.
 */
package com.peldetra.adapter;

import android.widget.Toast;

class SubmitResultRunnable3 implements Runnable {

    final TeacherListAdapter2 adapter;

    SubmitResultRunnable3(final TeacherListAdapter2 adapter){
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.submitResult != null) {
           if (adapter.submitResult.equals("0") || adapter.submitResult.equals("")) {
              Toast.makeText(adapter.context, "提交失败！", Toast.LENGTH_SHORT).show();
           } else {
              Toast.makeText(adapter.context, "提交成功！", Toast.LENGTH_SHORT).show();
              adapter.messageDialog.dismiss();
           }
        }
    } 
}
