/*
 * Handler that shows a downloaded image on the activity detail screen. Messages with what 0 carry
 * a Bitmap in obj, which is set on activity.image. A null bitmap shows a load-failure toast.
 */
package com.peldetra;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ImageLoadHandler extends Handler {
    final ActivityPiaoDetailActivity activity;

    ImageLoadHandler(ActivityPiaoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages with any other what code are ignored.
        if (message.what == 0) {
            Bitmap bitmap = (Bitmap) message.obj;
            if (bitmap != null) {
                activity.image.setImageBitmap(bitmap);
            } else {
                Toast.makeText(activity, "加载图片失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
