/*
 * Lists downloadable library items with name, type, size, description and an icon chosen by file
 * type, and runs their downloads. Each row's button gets a DownloadClickListener, which checks
 * status through checkDownloadStatus, fills fileName, savePath and downloadUrl, and calls
 * startDownload. That shows a loading dialog and starts a DownloadThread, which calls download and
 * then dismisses the dialog. The package-private fields are one set shared by all rows, so they
 * hold the values of the most recent tap.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.DownloadItem;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.FileDownloader;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.service.DownloadDao;

import java.util.List;

public class KnowledgeLibraryAdapter extends BaseAdapter {
	Context context;
	List items;
	/**
	 * Written by download and by DownloadThread with the FileDownloader result.
	 */
	long downloadResult = 0;
	/**
	 * Last status computed by checkDownloadStatus; after a successful download it holds
	 * markComplete's return value instead.
	 */
	int downloadStatus = 0;
	ProgressDialog progressDialog;
	String fileName;
	String savePath;
	String downloadUrl;

	public KnowledgeLibraryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		KnowledgeViewHolder holder;
		View view = convertView;
		// An exception while binding ends the filling and returns the view as built so far; if
		// inflation itself failed, view is still the passed convertView.
		try {
			if (convertView != null) {
				holder = (KnowledgeViewHolder) convertView.getTag();
				view = convertView;
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.art_appreciation_list, null);
				holder = new KnowledgeViewHolder();
				holder.logoView = (ImageView) view
						.findViewById(R.id.art_logo_iv);
				holder.nameView = (TextView) view.findViewById(R.id.art_name_tv);
				holder.typeView = (TextView) view.findViewById(R.id.type_tv);
				holder.sizeView = (TextView) view.findViewById(R.id.size_tv);
				holder.downloadView = (ImageView) view
						.findViewById(R.id.download_iv);
				holder.descriptionView = (TextView) view
						.findViewById(R.id.description_tv);
				view.setTag(holder);
			}
			holder.nameView.setText(((DownloadItem) items.get(position)).getName());
			holder.typeView.setText(((DownloadItem) items.get(position)).getTypeName());
			// Size is shown after a bar and spaces.
			holder.sizeView.setText("|   "
					+ ((DownloadItem) items.get(position)).getSize());
			holder.descriptionView.setText(((DownloadItem) items.get(position))
					.getDescription());
			String type = ((DownloadItem) items.get(position)).getFileType();
			// Other type values leave the logo as the view already shows it.
			if (type.equals("1")) { // 文档类型：1，音乐；2，文档；3，图片
				holder.logoView.setImageResource(R.drawable.music);
			} else if (type.equals("2")) {
				holder.logoView.setImageResource(R.drawable.doc);
			} else if (type.equals("3")) {
				holder.logoView.setImageResource(R.drawable.pic);
			}

			// A new listener on each bind so it carries the current position.
			holder.downloadView.setOnClickListener(new DownloadClickListener(this, position));
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Must run after the listener has set downloadUrl, savePath and fileName, since the thread
	 * reads them.
	 */
	final void startDownload(String downloadId) {
		showLoadingDialog();
		new DownloadThread(this, downloadId).start();
	}
	
	final Long download(String downloadId, String url) {
		try {
			// Blocking network and file work; it runs on DownloadThread.
			downloadResult = new FileDownloader().downloadFile(url,
					savePath, fileName);
			// 0为正常，1为已有该文件，-1为异常
			if (downloadResult == 0) {
				// On success the record for this id is marked complete, and the DAO's return
				// becomes downloadStatus.
				downloadStatus = DownloadDao.markComplete(downloadId);
				Toast.makeText(context, "下载成功！", Toast.LENGTH_SHORT).show();
			} else if (downloadResult == 1) {
				Toast.makeText(context, "已有文件！", Toast.LENGTH_SHORT).show();
			} else if (downloadResult == -1) {
				Toast.makeText(context, "下载失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			System.out.println("KnowledgeLibraryAdapter--->download---->" + e);
		}

		// If downloadFile throws, the field keeps its earlier value, which is then returned.
		return downloadResult;
	}
	
	/**
	 * Callers pass the item's name, and the DAO queries by name. If the first matching record has
	 * status "0" the result is 2; if it has any other status the result is 1; with no records the
	 * result is 0.
	 */
	final int checkDownloadStatus(String downloadId) {
		List downloadItems = DownloadDao.queryByName(downloadId);

		if (downloadItems != null && downloadItems.size() > 0) {
			if (((DownloadItem2) downloadItems.get(0))
					.getStatus().equals(
							"0")) {
				downloadStatus = 2;// 已经存在下载数据库中，正在下载
			} else {
				downloadStatus = 1;// 已经存在下载数据库中，下载完成
			}
		} else {
			downloadStatus = 0;// 没有存在下载数据库中
		}
		return downloadStatus;
	}
	/**
	 * 显示加载提示对话框
	 */
	public void showLoadingDialog() {
		try {
			// Stored in progressDialog so DownloadThread can dismiss it after the download.
			progressDialog = new LoadingDialog(context,R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
