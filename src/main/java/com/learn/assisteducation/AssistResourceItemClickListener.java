/*
 * Handles a click on the online resource list. It records the item, checks whether a downloaded
 * copy exists, and opens the matching viewer when the file is local or the network is up. Items
 * are read at position - 1, so list position 0 gives index -1 and ends in the catch. Type "1" with
 * .mp3/.mp4 opens MusicPlayerActivity, "2" with .txt opens TxtShowerActivity and "3" with .zip
 * opens PicShowerActivity. Each viewer receives the "flag" extra, which says whether a local copy
 * exists.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.AppreciationInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.FileUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AssistResourceItemClickListener implements AdapterView.OnItemClickListener {
	final AssistEducationActivity activity;
	AssistResourceItemClickListener(AssistEducationActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// lastKeyword is the value ViewCountUpdateRunnable encrypts as targetid, so it is set
			// before startBackgroundLoad().
			activity.lastKeyword = activity.displayedArtItems.get(position - 1).getId();
			activity.startBackgroundLoad();		
			activity.materialKeyword = activity.displayedArtItems.get(position - 1).getUrl();		
			// The file name is the URL minus its first ten characters, the same rule
			// DownloadButtonClickListener uses when saving, so this finds a copy it downloaded. A
			// null URL, or one shorter than ten characters, throws here and reaches the catch's
			// toast.
			activity.isLoading = FileUtil.rootFileExists("learn/download/"	+ activity.materialKeyword.substring(10));
			// With neither a local copy nor a network connection, the click does nothing and shows
			// no message.
			if ((activity.isLoading | AppUtils.isNetworkConnected(activity))) {
				if (activity.displayedArtItems.get(position - 1).getType().equals("1")) {
					if (activity.materialKeyword != null && (activity.materialKeyword.endsWith(".mp3") || activity.materialKeyword.endsWith(".mp4"))) {
						Intent intent = new Intent(activity, MusicPlayerActivity.class);
						intent.putExtra("artAppreciation", (Serializable) activity.displayedArtItems.get(position - 1));
						List<AppreciationInfo> aab_list = new ArrayList<AppreciationInfo>();
						for (int i = 0; i < activity.displayedArtItems.size(); i++) {
							AppreciationInfo info = activity.displayedArtItems.get(i);
							if (info.getType().equals("1")) {
								aab_list.add(info);
							}
						}
						intent.putExtra("aab_list", (Serializable) aab_list);
						intent.putExtra("sign", "artAppreciation");
						intent.putExtra("flag", activity.isLoading);
						// The local path is passed even when isLoading is false; the flag extra
						// carries whether the file is actually there.
						intent.putExtra("sdcardPath", Constants.downloadDir + activity.materialKeyword.substring(10));
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity, "资源文件不存在或者格式不正确！",
								Toast.LENGTH_SHORT).show();
					}
				} else if (activity.displayedArtItems.get(position - 1).getType()
						.equals("2")) {
					if (activity.materialKeyword != null && activity.materialKeyword.endsWith(".txt")) {
						Intent intent = new Intent(activity, TxtShowerActivity.class);
						intent.putExtra("title", activity.displayedArtItems.get(position - 1).getName());
						intent.putExtra("sourceURL", activity.displayedArtItems.get(position - 1).getUrl());
						intent.putExtra("flag", activity.isLoading);
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity, "资源文件不存在或者格式不正确！",
								Toast.LENGTH_SHORT).show();
					}
				} else if (activity.displayedArtItems.get(position - 1).getType()
						.equals("3")) {
					if (activity.materialKeyword != null && activity.materialKeyword.endsWith(".zip")) {
						Intent intent = new Intent(activity, PicShowerActivity.class);
						intent.putExtra("title", activity.displayedArtItems.get(position - 1).getName());
						intent.putExtra("sourceURL", activity.displayedArtItems.get(position - 1).getUrl());
						intent.putExtra("flag", activity.isLoading);
						activity.startActivity(intent);
					} else {
						Toast.makeText(activity, "资源文件不存在或者格式不正确！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a bad index or a bad URL, is reported as a missing resource.
			Toast.makeText(activity, "资源文件不存在！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}
