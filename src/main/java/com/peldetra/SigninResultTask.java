/*
 * Shows the sign-in result on the UI thread from the code SigninThread stored in unusedText: "1"
 * is success, "-1" means already signed in, and null, empty, "0" or any other value is failure.
 */
package com.peldetra;

import android.widget.Toast;

class SigninResultTask implements Runnable {
   SigninResultTask(final SigninActivity signinactivity)
   {
	   activity = signinactivity;
   }

   public void run() {

    	if (activity.unusedText == null || activity.unusedText.equals(""))
    		Toast.makeText(activity, "亲，您签到失败哦", Toast.LENGTH_LONG).show();
        else if (activity.unusedText.equals("0")) {
        	Toast.makeText(activity, "亲，您签到失败哦", Toast.LENGTH_LONG).show();
        }
        else if (activity.unusedText.equals("-1")) {
        	Toast.makeText(activity, "亲，您已经签到啦", Toast.LENGTH_LONG).show();
        }
        else if (activity.unusedText.equals("1")) {
        	Toast.makeText(activity, "亲，您签到成功啦", Toast.LENGTH_LONG).show();
        } else {
        	Toast.makeText(activity, "亲，您签到失败哦", Toast.LENGTH_LONG).show();
        }
    }

	final SigninActivity activity;
}
