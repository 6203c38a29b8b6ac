/*
 * Starts or resumes a download when a resource row's download button is pressed. It builds the
 * server URL and the local file name from the item's relative URL, then branches on whether that
 * file already exists locally. An existing file goes to FetchAndQueueDownloadTask with its current
 * size. Otherwise checkDownloadStatus decides between queuing a new download and telling the user
 * the item is already listed.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.Constants;
import com.peldetra.utils.service.DownloadDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class DownloadButtonClickListener implements View.OnClickListener{
	final AssistEducationActivity.ArtAppreciationAdapter holder;
	private final int position;
	DownloadButtonClickListener(AssistEducationActivity.ArtAppreciationAdapter holder,int position)
	{
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {

		holder.sourceUrl = "http://www.eduapp.example:8086/eduapp/"+ holder.items.get(position).getUrl();
		holder.savePath = "learn/download/";					
		// The file name drops the first ten characters of the relative URL, the same rule used
		// when checking for local copies. A URL shorter than ten characters throws here.
		holder.fileName = holder.items.get(position).getUrl().substring(10);				
		File file_path = new File(Constants.downloadDir);
		if (!file_path.exists() && !file_path.isDirectory()) {
			file_path.mkdir();
		}				
		File rootfile = new File(Constants.downloadDir + holder.fileName);				
		if (rootfile.exists()) {
			FileInputStream fi = null;
			int length = 0;
			try {
				fi = new FileInputStream(rootfile);
				// available() on a freshly opened FileInputStream gives the bytes on disk, and
				// that number is handed to the task as the existing length.
				length = fi.available();						
				holder.activity.new FetchAndQueueDownloadTask("http://www.eduapp.example:8086/eduapp/"+ holder.items.get(position).getUrl(),length,holder.items,position).execute();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fi != null) {
					try {
						fi.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}							
		} else {				
			holder.downloadStatus = holder.checkDownloadStatus(holder.fileName);					
			// Status 0 queues a new download: the item is built with status "0" and the full URL,
			// announced by broadcast, stored and started. Statuses 1 and 2 only report that the
			// item is already in the download list, and any other value does nothing.
			if (holder.downloadStatus==0)
			{							 
				Toast.makeText(holder.context, "\""+holder.items.get(position).getName() + "\"加入下载列表，请到【我的下载】中查看!", Toast.LENGTH_SHORT).show();
				DownloadItem2 item = new DownloadItem2();
				item.setId(Integer.valueOf(holder.items.get(position).getId()));
				item.setName(holder.items.get(position).getName());
				item.setFileName(holder.fileName);
				// The path is savePath plus the file name, for example "learn/download/" +
				// "a.mp3". ContinueClickListener strips those 15 prefix characters off again.
				item.setPath(holder.savePath+holder.fileName); 
				item.setImage(holder.items.get(position).getImage());
				item.setStatus("0");
				item.setUrl("http://www.eduapp.example:8086/eduapp/"+ 	holder.items.get(position).getUrl());
				item.setType(holder.items.get(position).getType());
				Intent intent = new Intent();
				intent.setAction("com.peldetra.adapter.download");
				intent.putExtra("name", holder.items.get(position).getName());
				intent.putExtra("id", holder.items.get(position).getId());
				// Unlike the stored item, the broadcast carries the relative URL.
				intent.putExtra("url",holder.items.get(position).getUrl());
				holder.activity.sendBroadcast(intent);
				DownloadDao.insert(holder.items.get(position).getId(), item);
				holder.startDownloadThread(holder.items.get(position).getId());										
			}else if (holder.downloadStatus==1)
			{										 
				Toast.makeText(holder.context, "\""+holder.items.get(position).getName() + "\"已添加到[我的下载]列表中！", Toast.LENGTH_SHORT).show();															
			}
			else if (holder.downloadStatus==2)
			{										
				Toast.makeText(holder.context, "\""+holder.items.get(position).getName() + "\"已添加到[我的下载]列表中！", Toast.LENGTH_SHORT).show();
			}					
		}			
	}	
}
