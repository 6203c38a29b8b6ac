/*
 * Handler that receives the result of a password change. It first dismisses any progress dialog. A
 * what of 0 shows a failure toast and keeps the screen open, a what of 1 shows a success toast and
 * finishes the activity, and any other code only closes the dialog.
 */
package com.learn.agency;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChangePasswordHandler extends Handler{

   
    final AgencyChangePWActivity activity;

    ChangePasswordHandler(final AgencyChangePWActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public void handleMessage (Message msg) {

	super.handleMessage(msg);	
	if (this.activity.progressDialog != null)
	{
	    this.activity.progressDialog.dismiss();
	}
	switch(msg.what) {

        case 0:
	    Toast.makeText(activity, "修改失败！", Toast.LENGTH_SHORT).show();
            break;
        case 1:
	    Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
	    this.activity.finish();
            break;
	default:
	    break;
        }      
   }
}
