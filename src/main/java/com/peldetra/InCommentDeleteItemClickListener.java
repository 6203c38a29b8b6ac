package com.peldetra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.CommentBean;
import com.peldetra.utils.ApiClient;

import java.util.ArrayList;

class InCommentDeleteItemClickListener implements AdapterView.OnItemClickListener {
	final InCommentActivity activity;

	InCommentDeleteItemClickListener(InCommentActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		final String url = "http://www.eduapp.example:8086/eduapp/agencyComment.do?deleteAencyCommentById&commentId="
				+ ((CommentBean) activity.comments.get(position)).getId();
		// The request runs on its own thread; the reply is shown through the activity's handler.
		new Thread() {
			public void run() {
				// The request targets the tapped comment; the reply is read apart from the loaded list.
				final ArrayList states = new ApiClient().fetchStateOnly(url);
				activity.handler.post(new Runnable() {
					public void run() {
						// Status "1" on the first returned bean means the delete succeeded; any other
						// status, or no reply, shows failure.
						if (!states.isEmpty() && ((CommentBean) states.get(0)).getStatus().equals("1")) {
							Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
}
