/*
 * Cancel handler for the private message dialog. It dismisses the messageDialog that
 * showMessageDialog created and restores closing the dialog by touching outside it.
 */
package com.peldetra.adapter;

import android.view.View;

/**
 * 取消发私信对话框监听
 * */	
class DismissMessageListener implements View.OnClickListener{
	final SubjectTeacherAdapter adapter;
	DismissMessageListener(SubjectTeacherAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View arg0) {
		adapter.messageDialog.dismiss();
		adapter.messageDialog.setCanceledOnTouchOutside(true);
	}
	
}
