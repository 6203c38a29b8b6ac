/*
 * Closes the adapter's current reply dialog when its close image is tapped, then sets it to cancel
 * on an outside touch.
 */
package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener2 implements OnClickListener {
	final QuestionAdapter owner;

	DismissDialogListener2(QuestionAdapter questionadapter) {
		owner = questionadapter;
	}

	public void onClick(View view) {
		owner.replyDialog.dismiss();
		owner.replyDialog.setCanceledOnTouchOutside(true);
	}

}
