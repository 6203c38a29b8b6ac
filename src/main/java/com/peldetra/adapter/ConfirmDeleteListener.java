/*
 * Confirm button handler for the download delete dialog. It deletes the database record named by
 * the file at the captured position. If exactly one row is affected, it closes the dialog, reloads
 * the list of downloads with status "1" and invalidates the adapter so the list redraws from the
 * new data.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.Toast;

import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.service.DownloadDao;

class ConfirmDeleteListener implements View.OnClickListener {
	
	private final int position;
	final DeleteClickListener listener;
	
	public ConfirmDeleteListener(DeleteClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		 
		
		// fileStore is created by DeleteClickListener each time it opens the dialog, so it is set
		// before this button can be pressed.
		int affectRows = listener.adapter.fileStore.deleteByName(((DownloadItem2) listener.adapter.files.get(position)).getFileName());
		
		// Zero rows, or more than one, counts as failure and leaves the dialog open.
		if (affectRows == 1) { // 如果删除成功
		    listener.adapter.deleteDialog.dismiss();
			Toast.makeText(listener.adapter.context, "删除成功！", Toast.LENGTH_SHORT).show();
			// 重新加载文件数据
			listener.adapter.files = DownloadDao.queryByStatus("1");
			// 更新view
			listener.adapter.notifyDataSetInvalidated();
		} else {
			Toast.makeText(listener.adapter.context, "删除失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}

}
