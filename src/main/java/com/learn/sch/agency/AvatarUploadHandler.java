/*
 * Handles the reply to an avatar upload for the personal screen on the thread that owns this
 * handler. It closes the owner's loading dialog and parses the reply text carried in the message.
 * On success it writes the new image path into the stored user JSON and reloads the avatar. Any
 * other state, or any parse error, ends in the failure toast.
 */
package com.learn.sch.agency;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.model.UserInfo;
import com.learn.assisteducation.HomeActivity;

import org.json.JSONObject;

class AvatarUploadHandler extends Handler {
    final PersonalFragment owner;

    AvatarUploadHandler(PersonalFragment personalFragment) {
        owner = personalFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is dismissed for every message, before the what code is checked.
        if(owner.loadingDialog != null){
            owner.loadingDialog.dismiss();
        }
        switch (message.what) {
        case 1:
            String userInformation = (String) message.obj;

            try {
                JSONObject json = new JSONObject(userInformation);
                String photo = json.optString("state");
                if (photo.equals("1")) {
                    String avaterURL = json.optString("head");
                    // Reads the saved user JSON, replaces only user.headImage and saves it back,
                    // so other cached fields survive; a missing user object throws and ends in the
                    // failure toast.
                    JSONObject old = new JSONObject(owner.session.getUserJson());
                    old.getJSONObject("user").put("headImage", avaterURL);

                    owner.session.saveUserJson(old.toString());
                    owner.loadAvatar("http://www.edu-service.example:8086/eduapp/" + avaterURL);
                    Toast.makeText(HomeActivity.instance, "头像上传成功！",
                                Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.instance, "头像上传失败！",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(HomeActivity.instance, "头像上传失败！",
                        Toast.LENGTH_SHORT).show();
            }

            break;
        }
    }
}
