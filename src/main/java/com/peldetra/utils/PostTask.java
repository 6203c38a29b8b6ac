package com.peldetra.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import org.apache.http.HttpStatus;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.util.EntityUtils;

/**
 * Posts a multipart entity (the avatar upload) in the background, then sends the handler what 1
 * with the reply body, or what 0 when there is no network or the request failed.
 */
public class PostTask extends AsyncTask<Void, Void, String> {

	private final Context context;
	private final String url;
	private final MultipartEntity entity;
	private final Handler handler;

	public PostTask(Context context, String url, MultipartEntity entity, Handler handler) {
		this.context = context;
		this.url = url;
		this.entity = entity;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (!AppUtils.isNetworkConnected(context)) {
			return null;
		}
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = new ApiClient().createHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		Message msg = handler.obtainMessage();
		if (result != null) {
			msg.what = 1;
			msg.obj = result;
		} else {
			msg.what = 0;
		}
		handler.sendMessage(msg);
	}
}
