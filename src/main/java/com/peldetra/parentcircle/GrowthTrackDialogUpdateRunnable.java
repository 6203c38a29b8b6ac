/*
 * Applies the result of a track update on the UI thread. The parsed dialog.trackItem drives the
 * save view, the matching entry in dialog.trackList, the note text and the photo. A null trackItem
 * only shows a failure toast.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.bumptech.glide.Glide;

class GrowthTrackDialogUpdateRunnable implements Runnable {
    final GrowthTrackDialog dialog;

    GrowthTrackDialogUpdateRunnable(GrowthTrackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.loadingDialog != null) {
            dialog.loadingDialog.dismiss();
        }
        if (dialog.trackItem != null) {
            // The save view stays visible until the record has both an image path and a
            // description.
            if (!AppUtils.isEmptyString(dialog.trackItem.getImagePath())
                    && !AppUtils.isEmptyString(dialog.trackItem.getDescription())) {
                dialog.saveView.setVisibility(View.GONE);
            } else {
                dialog.saveView.setVisibility(View.VISIBLE);
            }
            // Copies the new description and image path into the first list entry with the same
            // record id, so the list the dialog pages through shows the change without a reload.
            for (int i = 0; i < dialog.trackList.size(); i++) {
                if (dialog.trackList.get(i).getRecordId().equals(dialog.trackItem.getRecordId())) {
                    dialog.trackList.get(i).setDescription(dialog.trackItem.getDescription());
                    dialog.trackList.get(i).setImagePath(dialog.trackItem.getImagePath());
                    break;
                }
            }
            dialog.photoSign = "";
            dialog.addPhotoView.setVisibility(View.GONE);
            dialog.photoView.setVisibility(View.VISIBLE);
            // The literal text "null" counts as a missing description, and when the description is
            // missing the note views keep their current visibility.
            if (dialog.trackItem.getDescription() != null && !dialog.trackItem.getDescription().equals("") && !dialog.trackItem.getDescription().equals("null")) {
                dialog.noteTextView.setVisibility(View.VISIBLE);
                dialog.noteEdit.setVisibility(View.GONE);
                dialog.noteTextView.setText(dialog.trackItem.getDescription());
            }
            // Every backslash becomes a forward slash, so a stored path upload\a.jpg yields the
            // base URL followed by upload/a.jpg.
            String imgurl = ("http://www.growthtrack.example:8086/growthapp/" + dialog.trackItem.getImagePath()).replace("\\", "/");
            // An empty path shows the add-photo placeholder and loads nothing. Otherwise Glide
            // loads the URL and shows load_fail both while loading and on error.
            if (AppUtils.isEmptyString(dialog.trackItem.getImagePath())) {
                dialog.addPhotoView.setVisibility(View.VISIBLE);
                dialog.photoView.setVisibility(View.GONE);
                dialog.addPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                dialog.addPhotoView.setImageResource(R.drawable.circle_track_addphoto);
            } else {
                dialog.addPhotoView.setVisibility(View.GONE);
                dialog.photoView.setVisibility(View.VISIBLE);
                Glide.with(dialog)
                        .load(imgurl)
                        .placeholder(R.drawable.load_fail)
                        .error(R.drawable.load_fail)
                        .into(dialog.photoView);
            }
        } else {
            Toast.makeText(dialog, "更新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
