/*
 * Saves the write screen's text as a new local draft. It closes the loading dialog and reads the
 * stored drafts. It then appends one draft stamped with the current time, the content and
 * selectedReceivers, writes the whole list back to prefs as JSON, clears the recipient selection
 * and shows a toast.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.model.NewsBean;
import com.peldetra.utils.ApiClient;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

final class TeacherNewsWriteDraftRunnable implements Runnable {
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteDraftRunnable(TeacherNewsWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		System.out.println("userInfo.getDraft()====="+activity.prefs.getDraft());
		// The stored drafts are parsed and rebuilt in full, so every earlier draft is kept.
		// They are parsed newest first and turned back to their stored order before the new one
		// is added.
		List<NewsBean> list = new ApiClient().parseMessagesReverse(activity.prefs.getDraft());
		Collections.reverse(list);
		//集合中插入草稿
		NewsBean newsBean=new NewsBean();
		newsBean.setAddTime(activity.dateFormat.format(new Date()));
		newsBean.setContent(activity.contentEt.getText().toString());
		newsBean.setReceiverName(activity.selectedReceivers);
		list.add(newsBean);
		//集合中插入草稿完成
		String c = "[";
		for (int w = 0; w < list.size(); w++) {
			// The list always holds at least the new draft, so this branch always runs and closes
			// the array with "]". Each earlier entry ends with ",", so two drafts give
			// "[{...},{...}]".
			if(w==list.size()-1){
				// content and receiverName go through JSONObject.quote, which adds the quotes and
				// escapes the text, while addTime is placed raw between literal quotes.
				c = c + "{\"addTime\":\"" + list.get(w).getAddTime() + "\",\"content\":"
						+ JSONObject.quote(list.get(w).getContent()) + ",\"receiverName\":"
						+ JSONObject.quote(list.get(w).getReceiverName()) + "}]";
			}else{

				c = c + "{\"addTime\":\"" + list.get(w).getAddTime()+ "\",\"content\":"
						+ JSONObject.quote(list.get(w).getContent()) + ",\"receiverName\":"
						+ JSONObject.quote(list.get(w).getReceiverName()) + "},";
			}}
		// Stored drafts are wrapped in an object with status 1 and a messages array.
		String status="{\"status\":1,\"messages\":"+c+"}";
		activity.prefs.setDraft(status);
		// Only the recipient selection is cleared; contentEt keeps its text.
		activity.recipientEt.setText("");
		activity.selectedStudentNames = "";
		activity.selectedUserIds = "";
		activity.selectedClassNames = "";
		activity.selectedSystemIds = "";
		Toast.makeText(activity, "保存草稿成功！", Toast.LENGTH_SHORT).show();

	}
}
