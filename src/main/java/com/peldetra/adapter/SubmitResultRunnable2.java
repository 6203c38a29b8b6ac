/*
 * Runs on the adapter's handler after a send. A null resultCode shows nothing, and "0" or empty
 * shows a failure toast. Any other code shows a success toast and closes messageDialog.
 */
package com.peldetra.adapter;

import android.widget.Toast;

/**
 * 网络请求结果反馈界面更新
 * */
class SubmitResultRunnable2 implements Runnable {
	final SubjectTeacherAdapter owner;

	SubmitResultRunnable2(SubjectTeacherAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.resultCode != null)
			if (owner.resultCode.equals("0") || owner.resultCode.equals("")) {
				Toast.makeText(owner.context, "提交失败！", Toast.LENGTH_SHORT).show();
			} else {
				
				Toast.makeText(owner.context, "提交成功！", Toast.LENGTH_SHORT)
						.show();
				owner.messageDialog.dismiss();
			}
	}
}
