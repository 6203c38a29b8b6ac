/*
 * Click handler for a downloaded file's delete icon. It creates a new DownloadDao, creates the
 * adapter's single shared delete dialog on first use, and toggles whether that dialog is shown. It
 * then rebinds the dialog's cancel and delete buttons to listeners carrying this position, so a
 * later confirm acts on the row tapped most recently.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.service.DownloadDao;

class DeleteClickListener implements View.OnClickListener {

	final DownloadedListAdapter adapter;
	private final int position;
	
	public DeleteClickListener(DownloadedListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 初始化数据库操作
		adapter.fileStore = new DownloadDao(adapter.context);
		
	   if (adapter.deleteDialog == null) {
		   adapter.deleteDialog = new ScaledDialog(adapter.context, R.layout.delete, R.style.Theme_dialog);
	   }
	   // A tap while the dialog is showing hides it, but the buttons below are rebound either way.
	   if (adapter.deleteDialog.isShowing()) {
		   adapter.deleteDialog.dismiss();
	   } else {
		   adapter.deleteDialog.show();
	   }
	   TextView cancleButton = (TextView) adapter.deleteDialog.findViewById(R.id.d_cancle);
	   cancleButton.setOnClickListener(new CancelDialogListener(this));
	   TextView deleteButton = (TextView) adapter.deleteDialog.findViewById(R.id.delete);
	   deleteButton.setOnClickListener(new ConfirmDeleteListener(this, position));
	}
}
