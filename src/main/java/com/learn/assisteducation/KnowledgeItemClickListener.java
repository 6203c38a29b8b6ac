/*
 * Opens an item of the knowledge-library list in the viewer that matches its type and URL
 * extension. It reads displayedMaterialItems at position - 1, so the first list row maps to no
 * item and reaches the catch. It checks neither for a local copy nor for the network, and sends no
 * flag or local path. Type "1" goes to MusicPlayerActivity with every type "1" item as the
 * playlist, "2" to TxtShowerActivity and "3" to PicShowerActivity.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.DownloadItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class KnowledgeItemClickListener implements  AdapterView.OnItemClickListener {
	final AssistEducationActivity activity;
	
	KnowledgeItemClickListener(AssistEducationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// lastKeyword is recorded before startBackgroundLoad(), as in the art-resource
			// listener.
			activity.lastKeyword = activity.displayedMaterialItems
					.get(position - 1).getId();
			activity.startBackgroundLoad();
			activity.materialKeyword = activity.displayedMaterialItems.get(
					position - 1).getUrl();
			// Any type other than "1", "2" or "3" leaves the click without effect or message.
			if (activity.displayedMaterialItems.get(position - 1).getType()
					.equals("1")) {
				if (activity.materialKeyword != null && (activity.materialKeyword.endsWith(".mp3")
						|| activity.materialKeyword.endsWith(".mp4"))) {
					Intent intent = new Intent(activity,
							MusicPlayerActivity.class);
					intent.putExtra("knowledgeLibrary",
							(Serializable) activity.displayedMaterialItems
									.get(position - 1));
					List<DownloadItem> mbb_list = new ArrayList<DownloadItem>();
					for (int i = 0; i < activity.displayedMaterialItems.size(); i++) {
						DownloadItem info = activity.displayedMaterialItems
								.get(i);
						// Only the clicked item's extension is checked; the playlist takes every
						// type "1" item in list order.
						if (info.getType().equals("1")) {
							mbb_list.add(info);
						}
					}
					intent.putExtra("mbb_list", (Serializable) mbb_list);
					intent.putExtra("sign", "knowledgeLibrary");
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity, "资源文件不存在或者格式不正确！",
							Toast.LENGTH_SHORT).show();
				}
			} else if (activity.displayedMaterialItems.get(position - 1).getType()
					.equals("2")) {
				if (activity.materialKeyword != null && activity.materialKeyword.endsWith(".txt")) {
					Intent intent = new Intent(activity,
							TxtShowerActivity.class);
					intent.putExtra("title", activity.displayedMaterialItems
							.get(position - 1).getName());
					intent.putExtra("sourceURL", activity.displayedMaterialItems
							.get(position - 1).getUrl());
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity, "资源文件不存在或者格式不正确！",
							Toast.LENGTH_SHORT).show();
				}
			} else if (activity.displayedMaterialItems.get(position - 1).getType()
					.equals("3")) {
				if (activity.materialKeyword != null && activity.materialKeyword.endsWith(".zip")) {
					Intent intent = new Intent(activity,
							PicShowerActivity.class);
					intent.putExtra("title", activity.displayedMaterialItems
							.get(position - 1).getName());
					intent.putExtra("sourceURL", activity.displayedMaterialItems
							.get(position - 1).getUrl());
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity, "资源文件不存在或者格式不正确！",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			// Any exception, such as index -1 or a null type, shows the missing-resource toast.
			Toast.makeText(activity, "资源文件不存在！", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}
}
