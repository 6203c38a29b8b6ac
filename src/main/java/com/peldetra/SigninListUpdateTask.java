/*
 * Refreshes the sign-in screen on the UI thread from signedList. It closes the loading dialog;
 * then, if the list has entries, it shows the signed count, picks which sign-in image is visible
 * and fills the list view.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.SignInAdapter;
import com.peldetra.model.SignInInfo;

import java.util.ArrayList;

class SigninListUpdateTask implements Runnable {
   SigninListUpdateTask(final SigninActivity signinactivity)
    {
	   activity = signinactivity;
    	
    }

    public void run() {
    	 if (activity.loadingDialog != null)
    		 activity.loadingDialog.dismiss();
    	 // Only the first SignInInfo is read; it carries the count, the status and the nested
    	 // sign-in list.
    	 if (activity.signedList != null && activity.signedList.size() > 0) {
    		 activity.signinNumTv.setText((new StringBuilder(
                  		String.valueOf(((SignInInfo)activity.signedList
                  				.get(0)).getSignedCount()))).append(" 人已签到").toString());
    		 // Status "1" shows signinOverIv and hides signinIv; any other value does the
    		 // opposite.
    		 if (((SignInInfo)activity.signedList.get(0)).getSignStatus()
    				 .equals("1")) {
    			 activity. signinOverIv.setVisibility(View.VISIBLE);
    			 activity. signinIv.setVisibility(View.GONE);
             } else {
            	 activity.signinOverIv.setVisibility(View.GONE);
            	 activity. signinIv.setVisibility(View.VISIBLE);
             }
             activity.signinList = new ArrayList();
             activity.signinList.clear();
             activity.signinList = ((SignInInfo)activity.signedList.get(0))
                     .getSigninList();
             // A null or empty nested list leaves the current adapter in place.
             if (activity.signinList != null
                     && activity.signinList.size() > 0) {
            	 SignInAdapter signinadapter = new SignInAdapter(activity,
            			 activity.signinList);
            	 activity.signinLv.setAdapter(signinadapter);
             }
         }
      
    }

	final SigninActivity activity;
}
