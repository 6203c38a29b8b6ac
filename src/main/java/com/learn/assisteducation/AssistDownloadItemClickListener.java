/*
 * Opens a finished download from the download list in the viewer that matches its type and file
 * extension, or shows a toast when the path is missing or has the wrong extension. It reads the
 * activity's downloadingItems at the clicked position, with no offset, and acts only while
 * downloadStatusType is 1 and the list is non-empty. Type "1" goes to MusicPlayerActivity, "2" to
 * TxtShowerActivity and "3" to PicShowerActivity. Any other type does nothing.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AssistDownloadItemClickListener implements AdapterView.OnItemClickListener {
	final AssistEducationActivity activity;

	AssistDownloadItemClickListener(AssistEducationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Clicks in any other tab state, or on an empty or null list, end here without a
			// message.
			if (activity.downloadStatusType == 1 && activity.downloadingItems != null && activity.downloadingItems.size() > 0) {
				if (activity.downloadingItems.get(position).getType().equals("1")) {
					if (activity.downloadingItems.get(position).getPath() != null && (activity.downloadingItems.get(position).getPath().endsWith(".mp3")
							|| activity.downloadingItems.get(position).getPath().endsWith(".mp4"))) {
						Intent intent = new Intent(activity, MusicPlayerActivity.class);
						intent.putExtra("artAppreciation", (Serializable) activity.downloadingItems.get(position));
						// The player gets every type "1" item in list order as its playlist. Only
						// the clicked item's extension is checked, not the others'.
						List<DownloadItem2> aab_list = new ArrayList<DownloadItem2>();
						for (int i = 0; i < activity.downloadingItems.size(); i++) {
							DownloadItem2 info = activity.downloadingItems.get(i);
							if (info.getType().equals("1")) {
								aab_list.add(info);
							}
						}
						intent.putExtra("aab_list", (Serializable) aab_list);
						intent.putExtra("sign", "download");
						intent.putExtra("flag", true);
						// The stored path is relative, for example "learn/download/a.mp3", so the
						// local file is rootDir followed by that path.
						intent.putExtra("sdcardPath", Constants.rootDir+ activity.downloadingItems.get(position).getPath());
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity, "资源文件不存在或者格式不正确！", Toast.LENGTH_SHORT).show();
					}
				} else if (activity.downloadingItems.get(position).getType().equals("2")) {
					if (activity.downloadingItems.get(position).getPath() != null && activity.downloadingItems.get(position).getPath().endsWith(".txt")) {
						Intent intent = new Intent(activity, TxtShowerActivity.class);
						intent.putExtra("title", activity.downloadingItems.get(position).getName());
						intent.putExtra("sourceURL", activity.downloadingItems.get(position).getPath());
						intent.putExtra("flag", true);
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity,
								"资源文件不存在或者格式不正确！", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (activity.downloadingItems.get(position).getType()
						.equals("3")) {
					if (activity.downloadingItems.get(position).getPath() != null && activity.downloadingItems.get(position).getPath().endsWith(".zip")) {
						Intent intent = new Intent(activity,
								PicShowerActivity.class);
						intent.putExtra("title", activity.downloadingItems.get(position).getName());
						intent.putExtra("sourceURL", activity.downloadingItems.get(position).getPath());
						intent.putExtra("flag", true);
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity,
								"资源文件不存在或者格式不正确！", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		} catch (Exception e) {
			// Any exception, such as an out-of-range position or a null type, is only logged and
			// the user sees nothing.
			e.printStackTrace();
		}
	}
}
