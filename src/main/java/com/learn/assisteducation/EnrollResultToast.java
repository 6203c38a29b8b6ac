/*
 * Reports the outcome held in orderResult after the join request. It closes the loading dialog and
 * maps the result code to a toast, whose wording differs between "enroll" and other enroll types.
 * Any code not listed shows the success dialog instead. Any exception, such as from a null
 * orderResult, falls back to the generic failure toast.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class EnrollResultToast implements Runnable {
	final EnrollActivity activity;
	
	EnrollResultToast(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void run() {
		try {
		    if (activity.loadingDialog != null)
		        activity.loadingDialog.dismiss();
		    // Codes "0" and "-2" both count as failure here; "-1" reports an existing enrollment,
		    // "-3" a phone number already in use, and "-4" a full class.
		    if (activity.orderResult.getResultCode().equals("0") || activity.orderResult.getResultCode().equals("-2")) {
		        if (activity.enrollType.equals("enroll"))
		            Toast.makeText(activity, "报名失败！", Toast.LENGTH_SHORT).show();
		        else
		            Toast.makeText(activity, "预定失败！", Toast.LENGTH_SHORT).show();
		    } else if (activity.orderResult.getResultCode().equals("-1")) {
		        if (activity.enrollType.equals("enroll"))
		            Toast.makeText(activity, "您已报过该课程！", Toast.LENGTH_SHORT).show();
		        else
		            Toast.makeText(activity, "您已预定过该课程！", Toast.LENGTH_SHORT).show();
		    } else if (activity.orderResult.getResultCode().equals("-3"))
		        Toast.makeText(activity, "此手机号码已存在，请重新输入！", Toast.LENGTH_SHORT).show();
		    else if (activity.orderResult.getResultCode().equals("-4")) {
		        if (activity.enrollType.equals("enroll"))
		            Toast.makeText(activity, (new StringBuilder("您报名的[")).append(activity.classInfo.getCourseName()).append(activity.classDetail.getClassName()).append("[人数已满，请看看其他班级！感谢您使用“乐课园”！").toString(), Toast.LENGTH_SHORT).show();
		        else
		            Toast.makeText(activity, (new StringBuilder("您预定的[")).append(activity.classInfo.getCourseName()).append("[人数已满，请看看其他班级！感谢您使用“乐课园”！").toString(), Toast.LENGTH_SHORT).show();
		    } else {
		        // Every code other than "0", "-1", "-2", "-3" and "-4" is treated as success.
		        activity.showSuccessDialog();
		    }
		} catch (Exception exception) {
		    Toast.makeText(activity, "enroll".equals(activity.enrollType) ? "报名失败！" : "预定失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
