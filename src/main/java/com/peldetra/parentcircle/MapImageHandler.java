/*
 * Sets the user's avatar on the map screen when message code 2 arrives and ignores every other
 * code. activity.avatarBitmap must be filled before the message is sent, and a failure is only
 * printed.
 */
package com.peldetra.parentcircle;

import android.os.Handler;
import android.os.Message;

class MapImageHandler extends Handler {
    final GrowthTrackMapActivity activity;

    MapImageHandler(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                try {
                    activity.userPhoto.setImageBitmap(activity.avatarBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
