/*
 * Shows the check-in state on the UI thread, using the first entry of activity.pendingItems. Its
 * sign result code either updates the score and check-in labels or picks a toast. signinPending
 * separates an explicit check-in, which gets success and failure toasts, from a status load, which
 * instead calls loadMore.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SigninResultRunnable implements Runnable {

	final MySigninActivity activity;
	
	SigninResultRunnable(MySigninActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.progressDialog != null){
			
			activity.progressDialog.dismiss();
			
		}
		
		// A status load calls loadMore before any label is set.
		if(!activity.signinPending){
			activity.loadMore();
		}
		
		if(activity.pendingItems != null && activity.pendingItems.size() > 0){
			// The result code is kept in activity.headImageUrl and compared as a string.
			activity.headImageUrl = activity.pendingItems.get(0).getSignResult();
			if(activity.headImageUrl != null){
				// Code "1" means the reply holds data, and the score is always shown. signStatus
				// "1" shows the checked-in label and the day count. signStatus "0" shows the
				// check-in label with the days defaulting to "0" when empty. Any other signStatus
				// leaves both labels as they were.
				if(activity.headImageUrl.equals("1")){
					
					activity.userScoreView.setText("学宝币："+activity.pendingItems.get(0).getScore());
					
					if(activity.pendingItems.get(0).getSignStatus().equals("1")){
						
						// The success toast appears only for an explicit check-in.
						if(activity.signinPending){
							Toast.makeText(activity, "签到成功！", Toast.LENGTH_LONG).show();
						}
						
						activity.signinScoreView.setText("已签到");
						activity.signDaysView.setText(activity.pendingItems.get(0).getSignDays());
					} else if(activity.pendingItems.get(0).getSignStatus().equals("0")) {
						
						activity.signinScoreView.setText("立即签到");
						
						if(AppUtils.isEmptyString(activity.pendingItems.get(0).getSignDays())){
							activity.signDaysView.setText("0");
						} else {
							activity.signDaysView.setText(activity.pendingItems.get(0).getSignDays());
						}
					}
				} else if(activity.headImageUrl.equals("0")){
					// Codes 0, -1, -3, -101 and -100 each have their own toast. Any other code
					// gets the generic failure toast.
					Toast.makeText(activity, "签到失败！", Toast.LENGTH_LONG).show();
				} else if(activity.headImageUrl.equals("-1")){
					Toast.makeText(activity, "今天您已经签过到了！", Toast.LENGTH_LONG).show();
				} else if(activity.headImageUrl.equals("-3")){
					Toast.makeText(activity, "网络连接超时！", Toast.LENGTH_LONG).show();
				} else if(activity.headImageUrl.equals("-101")){
					Toast.makeText(activity, "签名错误！", Toast.LENGTH_LONG).show();
				} else if(activity.headImageUrl.equals("-100")){
					Toast.makeText(activity, "网络异常！", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "签到失败！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "签到失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			// A null or empty reply shows a toast only for an explicit check-in, and a status load
			// stays silent.
			if(activity.signinPending){
				Toast.makeText(activity, "签到失败！", Toast.LENGTH_LONG).show();
			}
		}
	}

	}
