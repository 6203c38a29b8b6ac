/*
 * Rotates the photo preview 90 degrees counter-clockwise by adding to the shared matrix and
 * redrawing from the unchanged source bitmap.
 */
package com.peldetra;

import android.graphics.Bitmap;
import android.view.View;

class CamcarRotateLeftListener implements android.view.View.OnClickListener{
    final CamcarActivity activity;

    CamcarRotateLeftListener(CamcarActivity camcaractivity) {
        activity = camcaractivity;
    }

    @Override
    public void onClick(View v) {
        activity.matrix.postRotate(-90F);
        // rotation cycles through 1 to 4; from 1 it drops to 0 and then wraps to 4.
        activity.rotation--;
        if (activity.rotation == 0)
            activity.rotation = 4;
        try {
            activity.resultBitmap = Bitmap.createBitmap(activity.sourceBitmap, 0, 0, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), activity.matrix, true);
            activity.photoView.setImageBitmap(activity.resultBitmap);
        } catch (OutOfMemoryError outofmemoryerror) {
        }
    }
}
