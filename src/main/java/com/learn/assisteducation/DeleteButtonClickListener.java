/*
 * Asks the user to confirm deleting an item in the downloading list, using one dialog shared on
 * the activity. The dialog is created on first use and reused after that. Each click rebinds its
 * title and buttons to this row and creates the DownloadDao that DeleteConfirmListener uses, so
 * confirming works only after this click.
 */
package com.learn.assisteducation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.utils.ScaledDialog;
import com.peldetra.R;
import com.peldetra.utils.service.DownloadDao;

class DeleteButtonClickListener implements View.OnClickListener {
	final AssistEducationActivity.DownloadingListAdapter holder;
	private final int position;

	DeleteButtonClickListener(AssistEducationActivity.DownloadingListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (holder.activity.deleteDialog == null) {
			holder.activity.deleteDialog = new ScaledDialog(holder.context, R.layout.dialog, R.style.MyDialog);
		}
		// A second click while the dialog is open closes it, yet the title and listeners below are
		// still rebound.
		if (holder.activity.deleteDialog.isShowing()) {
			holder.activity.deleteDialog.dismiss();
		} else {
			holder.activity.deleteDialog.show();
		}
		((TextView) holder.activity.deleteDialog.findViewById(R.id.del_title))
		.setText("确认要删除\"" + holder.activity.downloadingItems.get(position).getName() + "\"!");
		((ImageView) holder.activity.deleteDialog.findViewById(R.id.dialog_button_Cancle)).setOnClickListener(new DeleteDialogCancelListener(this));
		holder.downloadDao = new DownloadDao(holder.context);
		((ImageView) holder.activity.deleteDialog.findViewById(R.id.dialog_button_Ok)).setOnClickListener(new DeleteConfirmListener(this,position));
	}
}
