/*
 * Carries out a confirmed deletion through the DownloadDao prepared by DeleteButtonClickListener.
 * On success it deletes the local file, reloads the items with status "0", notifies the adapter
 * and broadcasts a deleteLoading action.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.Constants;
import com.peldetra.utils.service.DownloadDao;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {
	final DeleteButtonClickListener parent;
	private final int position;
	DeleteConfirmListener(DeleteButtonClickListener parent,int position)
	{
		this.parent = parent;
		this.position = position;
	}
	@Override
	public void onClick(View v) {

		// Only a count of exactly one is success. Zero or several removed rows show the failure
		// toast, keep the file and leave the dialog open.
		int count = parent.holder.downloadDao.deleteByName(parent.holder.activity.downloadingItems.get(position).getName());
		// The download directory is created when absent, but only its last level, since mkdir
		// creates no parent directories.
		File file_path = new File(Constants.downloadDir);
		if (!file_path.exists() && !file_path.isDirectory()) {
			file_path.mkdir();
		}
		File rootfile = new File(Constants.downloadDir+ parent.holder.activity.downloadingItems.get(position).getFileName());
		if (count == 1) {
			Toast.makeText(parent.holder.context, "删除成功！", Toast.LENGTH_SHORT).show();
			if (rootfile.exists()) {
				rootfile.delete(); 
			}
			// The list is replaced rather than edited, so the adapter sees the fresh query result
			// once notified.
			parent.holder.activity.downloadingItems = DownloadDao.queryByStatus("0");
			parent.holder.notifyDataSetChanged();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.deleteLoading");
			parent.holder.context.sendBroadcast(intent);
			if (parent.holder.activity.deleteDialog != null) {
				parent.holder.activity.deleteDialog.dismiss();
			}
		} else {
			Toast.makeText(parent.holder.context, "删除失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
}
