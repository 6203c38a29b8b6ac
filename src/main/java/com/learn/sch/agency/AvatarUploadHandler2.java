/*
 * Turns the avatar upload reply into UI changes on the thread whose looper built this handler. The
 * loading dialog is always dismissed first. Only `what == 1` is acted on, with the JSON reply as a
 * String in `msg.obj`. On state "1" the new head path is written into the cached user JSON and the
 * avatar is redrawn. Any other state, and any parse or storage exception, shows the failure toast.
 */
package com.learn.sch.agency;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.learn.assisteducation.HomeActivity;

import org.json.JSONObject;

class AvatarUploadHandler2 extends Handler {

	final TeacherCenterFragment fragment;
	
	AvatarUploadHandler2(TeacherCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			String data = (String) msg.obj;
			try {
				JSONObject jsonObject = new JSONObject(data);
				// `optString` returns an empty string for a missing key, so a reply without
				// "state" takes the failure branch rather than throwing.
				String state = jsonObject.optString("state");
				if (state.equals("1")) {// 如果上传成功了
					// 后台返回新的上传文件路径
					String newAvatar = jsonObject.optString("head");
					
					// The stored user JSON is rewritten under `user.headImage` so later profile
					// reads see the new path; a missing "user" object throws and ends in the
					// failure toast.
					JSONObject user = new JSONObject(fragment.userPrefs.getUserJson());
					user.getJSONObject("user").put("headImage", newAvatar);
					fragment.userPrefs.saveUserJson(user.toString());
					// The reply holds a relative path, so it is joined to the service base address
					// before loading.
					fragment.showAvatar("http://www.eduapp.example:8086/eduapp/" + newAvatar);
					Toast.makeText(HomeActivity.instance, "头像上传成功！",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.instance, "头像上传失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.out.println("e===="+e);
				Toast.makeText(HomeActivity.instance, "头像上传失败！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
