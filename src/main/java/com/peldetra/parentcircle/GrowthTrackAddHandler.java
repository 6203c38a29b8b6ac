/*
 * Carries out UI updates for the add-track screen, chosen by message code. Code 1 loads, rotates,
 * shows and saves the taken photo; 2 shows a placeholder bitmap; 3 shows a downloaded file; 4 and
 * 5 report that creation succeeded or failed; 6 resets the photo slot. Any other code is ignored.
 */
package com.peldetra.parentcircle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class GrowthTrackAddHandler extends Handler {
    final GrowthTrackAddActivity activity;

    GrowthTrackAddHandler(GrowthTrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    Bitmap bitmapPhoto;
                    Options options;
                    // The rotation step count comes from the "fount_track" entry in private
                    // preferences and defaults to 1, which gives no rotation.
                    SharedPreferences setPhotoTrackNum = activity.getSharedPreferences("fount_info_track", Context.MODE_PRIVATE);
                    int photoTrackNum = setPhotoTrackNum.getInt("fount_track", 1);
                    options = new Options();
                    // This first decode only reads the image bounds into options and allocates no
                    // pixels. The second decode, with inSampleSize 6, shrinks each side by that
                    // factor to save memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(activity.photoPath, options);
                    options.inSampleSize = 6;
                    options.inJustDecodeBounds = false;
                    bitmapPhoto = BitmapFactory.decodeFile(activity.photoPath, options);
                    // Each stored step rotates the photo by a quarter turn
                    Matrix matrix = new Matrix();
                    // For example, a stored count of 3 gives (3 - 1) * 90 = 180 degrees.
                    matrix.postRotate((photoTrackNum - 1) * 90);
                    // Filtering is on, and the whole sampled image is used; the rotated result
                    // stays in croppedBitmap for display and saving.
                    activity.croppedBitmap = Bitmap.createBitmap(bitmapPhoto, 0, 0, bitmapPhoto.getWidth(), bitmapPhoto.getHeight(), matrix, true);
                    activity.photoView.setImageBitmap(activity.croppedBitmap);
                    File file = new File(Constants.downloadDir);
                    if (!file.exists() && !file.isDirectory()) {
                        // mkdir creates only the last path level, so the parent of downloadDir
                        // must already exist for the file write below to work.
                        file.mkdir();
                    }
                    // Each run overwrites the same track_photo.jpg, as a JPEG at quality 80; any
                    // failure in decoding or writing is only printed.
                    file = new File(Constants.downloadDir + "track_photo.jpg");
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    activity.croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    activity.photoView.setImageBitmap(activity.placeholderBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3: {
                String filename = (String) msg.obj;
                // The substring keeps the leading slash, so "a/b/c.jpg" becomes "/c.jpg" and is
                // appended to downloadDir. msg.obj must be a String that contains "/".
                int i = filename.lastIndexOf("/");
                filename = filename.substring(i);
                Uri uri = Uri.parse(Constants.downloadDir + filename);
                activity.photoView.setImageURI(uri);
                break;
            }
            case 4:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, "创建成功！", Toast.LENGTH_SHORT).show();
                // After a successful creation the screen closes.
                activity.finish();
                break;
            case 5:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // msg.obj carries the server's message; when it is null or empty, a generic
                // creation-failed toast is shown.
                if (msg.obj != null && !msg.obj.equals("")) {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "创建失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                activity.photoView.setImageResource(R.drawable.track_addphoto);
                break;
            default:
                break;
        }
    }
}
