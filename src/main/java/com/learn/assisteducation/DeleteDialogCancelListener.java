/*
 * Closes the shared delete-confirmation dialog when its cancel button is pressed, leaving the item
 * and its file untouched.
 */
package com.learn.assisteducation;

import android.view.View;

class DeleteDialogCancelListener implements View.OnClickListener {
	final DeleteButtonClickListener parent;
	DeleteDialogCancelListener(DeleteButtonClickListener parent)
	{
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {

		if (parent.holder.activity.deleteDialog != null) {
			parent.holder.activity.deleteDialog.dismiss();
		}
	}
}
