package com.peldetra.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldetra.R;

import java.io.File;

/**
 * A hold-to-talk button: while it is held, the microphone is recorded (AMR) to the save path and
 * a dialog shows the loudness; letting go hands the file and its length in seconds to the
 * {@link RecordListener}. A recording shorter than a second is dropped, and a recording that
 * cannot be made is reported with a null path.
 */
public class RecordButton extends Button {

	/** Hears the end of each recording. */
	public interface RecordListener {
		/** path is the recorded file, or null when recording failed; length is in seconds. */
		void onRecordFinished(String path, int length);
	}

	private static final long MIN_LENGTH = 1000;
	private static final long VOLUME_INTERVAL = 200;
	private static final int MAX_AMPLITUDE = 32768;
	private static final int[] VOLUME_IMAGES = { R.drawable.mic_2, R.drawable.mic_3, R.drawable.mic_4,
			R.drawable.mic_5 };

	private String savePath;
	private RecordListener listener;
	private MediaRecorder recorder;
	private long startTime;
	private Dialog volumeDialog;
	private ImageView volumeView;
	private final Handler handler = new Handler();

	private final Runnable volumeTask = new Runnable() {
		@Override
		public void run() {
			if (recorder == null) {
				return;
			}
			int level = recorder.getMaxAmplitude() * VOLUME_IMAGES.length / MAX_AMPLITUDE;
			volumeView.setImageResource(VOLUME_IMAGES[Math.min(Math.max(level, 0), VOLUME_IMAGES.length - 1)]);
			handler.postDelayed(this, VOLUME_INTERVAL);
		}
	};

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The file each recording is written to. */
	public void setSavePath(String path) {
		savePath = path;
	}

	public void setRecordListener(RecordListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			startRecording();
			return true;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			finishRecording();
			return true;
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			if (recorder != null) {
				stopRecording();
				new File(savePath).delete();
			}
			return true;
		default:
			return true;
		}
	}

	private void startRecording() {
		if (savePath == null || recorder != null) {
			return;
		}
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(savePath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			recorder.release();
			recorder = null;
			if (listener != null) {
				listener.onRecordFinished(null, 0);
			}
			return;
		}
		startTime = SystemClock.elapsedRealtime();
		showVolumeDialog();
		handler.post(volumeTask);
	}

	private void finishRecording() {
		if (recorder == null) {
			return;
		}
		long length = SystemClock.elapsedRealtime() - startTime;
		boolean recorded = stopRecording();
		if (!recorded || length < MIN_LENGTH) {
			new File(savePath).delete();
			Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
			return;
		}
		if (listener != null) {
			listener.onRecordFinished(savePath, (int) Math.round(length / 1000.0));
		}
	}

	/** Stops the recorder; false when nothing was recording or the recording holds no sound. */
	private boolean stopRecording() {
		handler.removeCallbacks(volumeTask);
		if (volumeDialog != null) {
			volumeDialog.dismiss();
		}
		if (recorder == null) {
			return false;
		}
		boolean recorded = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			recorded = false;
		}
		recorder.release();
		recorder = null;
		return recorded;
	}

	private void showVolumeDialog() {
		if (volumeDialog == null) {
			volumeDialog = new Dialog(getContext());
			volumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			volumeView = new ImageView(getContext());
			int pad = (int) (24 * getResources().getDisplayMetrics().density);
			volumeView.setPadding(pad, pad, pad, pad);
			volumeDialog.setContentView(volumeView);
		}
		volumeView.setImageResource(VOLUME_IMAGES[0]);
		volumeDialog.show();
	}
}
