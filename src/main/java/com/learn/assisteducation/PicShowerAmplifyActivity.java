/*
 * Shows one image full screen; it can be dragged with one finger, zoomed by pinching with two, and
 * closed by a quick double tap. The image comes from a local file path when the sign extra is
 * PicShowerActivity, or is fetched over HTTP by LoadImageTask, with a loading dialog, when the
 * extra is GrowthTrackMapActivity. onTouch keeps the gesture state in mode, matrix and
 * savedMatrix: each gesture starts from a snapshot of the matrix, and every move rebuilds the
 * matrix from that snapshot before the view is redrawn with it.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片预览大图页面
 */
public class PicShowerAmplifyActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private ImageView imageView;
	private String imageUri, source;
	// 0：无操作，1：拖动，2：缩放
	int mode = 0;
	/**
	 * Finger distance measured when the second finger went down; later distances are divided by it
	 * to get the zoom factor.
	 */
	float pinchSpacing;
	Matrix matrix = new Matrix();
	/**
	 * Snapshot of matrix taken at gesture start; every move rebuilds matrix from it, so the
	 * effects stay relative to the start and do not pile up per event.
	 */
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	private Bitmap bitmap;
	private ProgressDialog loadingDialog;
	private long currentClickTime = 0;
	private long lastClickTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pic_shower_amplify);
		imageView = (ImageView) findViewById(R.id.picShowAmplify_img);
		
		imageView.setOnTouchListener(this);
		imageUri = getIntent().getExtras().getString("uri");
		source = getIntent().getExtras().getString("sign");

		// A missing uri, or a sign matching neither screen, leaves the view without an image.
		if (imageUri != null) {
			if ("PicShowerActivity".equals(source)) {
				bitmap = BitmapFactory.decodeFile(imageUri);
				imageView.setImageBitmap(bitmap);
			} else if ("GrowthTrackMapActivity".equals(source)) {
				AppUtils.showNoNetworkToast(PicShowerAmplifyActivity.this);
				new LoadImageTask().execute();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picShowAmplify_img:
			// Measures time in whole seconds, so two clicks count as a double click only when both
			// fall in the same second: 13.1 s and 13.8 s close the screen, while 12.9 s and 13.1 s
			// do not.
			currentClickTime = System.currentTimeMillis() / 1000;
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaa>" + currentClickTime);
			Log.i("现在的时间", currentClickTime + "");
			Log.i("上次点击的时间", lastClickTime + "");
			if ((currentClickTime - lastClickTime) < 1) {
				// 双击关闭
				PicShowerAmplifyActivity.this.finish();
			} else {
				lastClickTime = currentClickTime;
			}

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView imageView = (ImageView) v;
		// Masking removes the pointer index, so second-finger down and up events match the POINTER
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 第一个手指按下事件
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 多个手指按下事件
			pinchSpacing = spacing(event);
			// Zoom starts only when the fingers are more than 10 px apart, which also keeps the
			// later division away from tiny distances.
			if (pinchSpacing > 10f) {
				savedMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				mode = 2;
				Log.d("Touch", "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				// 单指移动事件
				matrix.set(savedMatrix);
				// Offsets from the touch-down point; dragging from (100,100) to (130,90) moves the
				// snapshot by (30,-10).
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (mode == 2) {
				// 双指缩放事件
				float newSpacing = spacing(event);
				if (newSpacing > 10f) {
					matrix.set(savedMatrix);
					// Ratio of the current spread to the starting spread: fingers going from 200
					// px to 300 px apart scale the image by 1.5 about their first midpoint.
					float scale = newSpacing / pinchSpacing;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			currentClickTime = System.currentTimeMillis();
			// Measured in milliseconds between consecutive lifts of the last finger, so a drag
			// that ends within 300 ms of the previous lift also closes the screen.
			if ((currentClickTime - lastClickTime) < 300) {
				// 双击关闭
				PicShowerAmplifyActivity.this.finish();
			} else {
				lastClickTime = currentClickTime;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:// 多指抬起
			// After a second finger lifts, moves are ignored until a new first-finger down.
			mode = 0;
			break;
		}
		// The full-size layout and the current matrix are reapplied after every event, even when
		// nothing moved.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		imageView.setImageMatrix(matrix);
		return true;
	}

	/**
	 * Straight-line distance between the first two pointers; it needs at least two pointers, which
	 * holds in the POINTER_DOWN case and in zoom mode.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * GET with a 10-second connect timeout. The body is returned only for HTTP 200; any other
	 * status that gets past getInputStream returns null, and the connection is closed.
	 */
	public static byte[] downloadBytes(String path) throws IOException {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setRequestMethod("GET");
		InputStream inputStream = conn.getInputStream();
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return readStream(inputStream);
		}
		inputStream.close();
		conn.disconnect();
		return null;
	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks, then closes the stream.
	 */
	public static byte[] readStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		bos.close();
		inputStream.close();
		return bos.toByteArray();
	}

	private class LoadImageTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the loading dialog on the UI thread before the download begins.
			startSessionCheck();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadImage(params);
		}

		@Override
		protected void onPostExecute(Void v) {
			showResult(v);
		}

		protected Void loadImage(Void... params) {
			try {
				byte[] data = downloadBytes(imageUri);
				if (data != null) {
					// bitmap stays null when the download returns null, throws, or the bytes
					// cannot be decoded.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void showResult(Void v) {
			super.onPostExecute(v);
			// The dialog is dismissed whether the load worked or not; the image is set only when a
			// bitmap was decoded.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}

	}

	/**
	 * Creates and shows a new loading dialog; any exception is ignored, so loadingDialog may be
	 * set without being shown.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(PicShowerAmplifyActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}
}
