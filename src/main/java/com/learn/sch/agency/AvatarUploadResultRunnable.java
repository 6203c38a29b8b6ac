/*
 * Reports an avatar upload result read from the fragment's `countsJson`, the same field
 * `CountsLoadThread` writes. An empty string shows nothing, state "0" shows failure, and any other
 * state shows success, saves the returned head value and draws it as given, with no base address
 * added. A null field, bad JSON or a missing key ends in the failure toast.
 */
package com.learn.sch.agency;

import android.widget.Toast;

import com.learn.assisteducation.HomeActivity;

import org.json.JSONObject;

class AvatarUploadResultRunnable implements Runnable {

	final TeacherCenterFragment fragment;

	AvatarUploadResultRunnable(TeacherCenterFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			String result = fragment.countsJson;
			if (!result.equals("")) {
				JSONObject jsonObj = new JSONObject(result);
				if (jsonObj.getString("state").equals("0")) {
					Toast.makeText(HomeActivity.instance, "头像上传失败！",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.instance, "头像上传成功！",
							Toast.LENGTH_SHORT).show();
					String newFileUrl = jsonObj.getString("head");
					fragment.userPrefs.saveHeadImage(newFileUrl);
					fragment.showAvatar(newFileUrl);
				}
			}
		} catch (Exception e) {
			Toast.makeText(HomeActivity.instance, "头像上传失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
