/*
 * Handles the confirm click of a delete-comment request, sending the text typed in the input as
 * the reason. After checking connectivity and that the reason is not empty, it builds a GET URL
 * with the comment id, agency id and URI-encoded reason, shows the adapter's loading dialog and
 * starts a worker thread. The thread reads the state field from the JSON reply and sends it to the
 * adapter's handler as a Message with arg1 set to 1.
 */
package com.peldetra.adapter;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import org.json.JSONObject;

class DeleteCommentClickListener implements OnClickListener {
	final ReviewListAdapter adapter;
	private final String commentId;
	private final String agencyId;
	private final EditText commentInput;
	
	DeleteCommentClickListener(ReviewListAdapter adapter, EditText commentInput, String commentId, String agencyId) {
		this.adapter = adapter;
		this.commentInput = commentInput;
		this.commentId = commentId;
		this.agencyId = agencyId;
	}

	@Override
	public void onClick(View v) {
		if(!AppUtils.isNetworkConnected(adapter.context)){
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_SHORT).show();
		}else{
			String content = commentInput.getText().toString();
			if(content != null && !content.equals("")){
				// Uri.encode escapes the reason so spaces, ampersands and non-ASCII text can't
				// break the query string; the two ids are appended unencoded.
				String url = "http://www.learning.example:8086/learnapp/agencyInterface.do?askDeleteComment"
					+ "&commentId=" + commentId + "&agencyId=" + agencyId + "&reason=" + Uri.encode(content);
				adapter.showLoadingDialog();
				new DeleteCommentThread(url).start();
			}else{
				Toast.makeText(adapter.context, "内容不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	// Sends the delete request and hands the returned state to the adapter's handler
	private class DeleteCommentThread extends Thread {
        private final String requestUrl;

		DeleteCommentThread(String url) {
        	this.requestUrl = url;
        }
        @Override
        public void run() {
        	super.run();
        	try {
				String responseBody = new ApiClient().httpGetText(requestUrl);
				String result = new JSONObject(responseBody).getString("state");
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = result;
				adapter.handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				// Network, parse or missing-key failures still send a message, with an empty
				// string as obj, so the handler hears back on every request.
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = "";
				adapter.handler.sendMessage(msg);
			}
        }
        
	}
}
