/*
 * Plays one audio item picked from one of three lists passed in the intent, with the "sign" extra
 * choosing art appreciation, knowledge library or download. It finds the item's index in its list,
 * then builds a MediaPlayer from a local file when the "flag" extra is true, or otherwise from a
 * server address joined with the item's audio path. If no player results, it toasts and finishes.
 * It then binds views and listeners and starts playback, while an AsyncTask polls the position
 * every second to move the seek bar as long as the shared playing flag stays true. The back key
 * and onDestroy clear that flag and stop the player.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.AppreciationInfo;
import com.peldetra.model.DownloadItem;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.UserPrefs;

import java.io.IOException;
import java.util.List;

/**
 * 艺术鉴赏和知识库音频播放
 * 
 */
public class MusicPlayerActivity extends BaseActivity {

	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	// 页面控件
	private ImageView backIv, homeIv;
	// 标题
	TextView titleTv;
	// 播放时间和艺术鉴赏总时间
	TextView dongTimeTv;
	private TextView totalTimeTv;
	// 播放、暂停、之前、下一首按钮
	ImageView startIv, pauseIv;
	private ImageView beforeIv, nextIv;
	// 播放进度条
	SeekBar progressSb;

	// 要播放的艺术鉴赏及其列表
	AppreciationInfo artItem;
	List<AppreciationInfo> artList;
	// 要播放的知识库及其列表
	DownloadItem knowledgeItem;
	List<DownloadItem> knowledgeList;
	DownloadItem2 downloadItem;
	List<DownloadItem2> downloadList;
	// 播放的音频地址
	String audioPath, sign, sdcardPath;
	// 音频播放器
	MediaPlayer mediaPlayer;
	// 播放的艺术鉴赏或知识库在列表中的位置
	int currentIndex = 0;
	// 艺术鉴赏的总时间
	int duration;
	// 用于标识播放状态
	boolean playing = true;

	private Intent intent;
	
	// 是否网络播放
	private boolean fromNetwork = false;
	private boolean fromDownload = false;
	private UserPrefs prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.music_player);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();

		prefs = new UserPrefs(MusicPlayerActivity.this);
		intent = getIntent();
		// 播放的是艺术鉴赏还是知识库
		sign = intent.getStringExtra("sign");
		fromDownload = intent.getBooleanExtra("flag", false);
		sdcardPath = intent.getStringExtra("sdcardPath");
		if (sign.equals("artAppreciation")) {
			artItem = (AppreciationInfo) intent.getSerializableExtra("artAppreciation");
			artList = (List) intent.getSerializableExtra("aab_list");
			audioPath = artItem.getAudioPath();
			for (int i = 0; i < artList.size(); i++) {
				AppreciationInfo temp = artList.get(i);
				if (artItem.getId().equals(temp.getId())) {
					currentIndex = i;
				}
			}
		} else if (sign.equals("knowledgeLibrary")) {
			knowledgeItem = (DownloadItem) intent.getSerializableExtra("knowledgeLibrary");
			knowledgeList = (List) intent.getSerializableExtra("mbb_list");
			audioPath = knowledgeItem.getAudioPath();
			for (int i = 0; i < knowledgeList.size(); i++) {
				DownloadItem temp = knowledgeList.get(i);
				if (knowledgeItem.getId().equals(temp.getId())) {
					currentIndex = i;
				}
			}
		}else if(sign.equals("download")){//下载播放
			downloadItem = (DownloadItem2) intent.getSerializableExtra("artAppreciation");
			downloadList = (List) intent.getSerializableExtra("aab_list");
			for (int i = 0; i < downloadList.size(); i++) {
				DownloadItem2 temp = downloadList.get(i);
				if (downloadItem.getId() == temp.getId()) {
					currentIndex = i;
				}
			}
		}
		
		// 创建媒体播放器，获取时间总时间
		if (fromDownload) {
			Toast.makeText(MusicPlayerActivity.this, "播放下载的文件！", Toast.LENGTH_SHORT).show();
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.reset();
				// 设置文件路径
				String filePath = sdcardPath;
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();// 准备播放
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// 直接去服务器端取文件数据源
			mediaPlayer = MediaPlayer.create(MusicPlayerActivity.this, Uri.parse("http://www.school.example:8086/schoolapp/" + audioPath));
		}

		// 音频流
		if (mediaPlayer != null) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			duration = mediaPlayer.getDuration();
		} else {
			// 服务器音频无法加载
			Toast.makeText(MusicPlayerActivity.this, "播放失败！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// startSessionCheck must run first, because startPlayback uses the seek bar and buttons it
		// binds.
		try {
			startSessionCheck();
			startPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the controls, titles the screen from the item chosen by sign, shows the total time,
	 * and attaches the listener objects to the buttons, the seek bar and the player.
	 */
	private void startSessionCheck() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		homeIv = (ImageView) findViewById(R.id.home_iv);
		titleTv = (TextView) findViewById(R.id.title_tv);
		dongTimeTv = (TextView) findViewById(R.id.dong_time_tv);
		totalTimeTv = (TextView) findViewById(R.id.total_time_tv);
		startIv = (ImageView) findViewById(R.id.start_iv);
		pauseIv = (ImageView) findViewById(R.id.pause_iv);
		beforeIv = (ImageView) findViewById(R.id.before_iv);
		nextIv = (ImageView) findViewById(R.id.next_iv);
		progressSb = (SeekBar) findViewById(R.id.progress_sb);

		if (sign.equals("artAppreciation")) {
			titleTv.setText(artItem.getTitle());
		} else if (sign.equals("knowledgeLibrary")) {
			titleTv.setText(knowledgeItem.getTitle());
		} else if(sign.equals("download")){
			titleTv.setText(downloadItem.getTitle());
		}

		updateTimeText();

		backIv.setOnClickListener(new MusicPlayerCloseListener(this));

		homeIv.setOnClickListener(new MusicPlayerBroadcastListener(this));

		startIv.setOnClickListener(new PlayClickListener(this));

		// 播放完毕事件
		mediaPlayer.setOnCompletionListener(new MusicPlayerCompletionListener(this));

		// 播放出错事件
		mediaPlayer.setOnErrorListener(new MusicPlayerErrorListener(this));

		// 缓冲更新
		mediaPlayer.setOnBufferingUpdateListener(new MusicPlayerBufferingListener(this));

		// 拖动事件
		progressSb.setOnSeekBarChangeListener(new SeekBarListener(this));

		// 暂停
		pauseIv.setOnClickListener(new MusicPlayerPauseListener(this));

		// 之前
		beforeIv.setOnClickListener(new PreviousTrackListener(this));

		// 下一首
		nextIv.setOnClickListener(new MusicPlayerNextListener(this));
	}

	// 开始播放
	final void startPlayback() {

		// The max is the duration in ms, so positions from getCurrentPosition map onto the bar
		// directly. A ProgressTask polling every 1000 ms starts before the player, and the play
		// button then gives way to pause.
		progressSb.setMax(mediaPlayer.getDuration());
		new ProgressTask().execute(1000);

		mediaPlayer.start();

		startIv.setVisibility(View.GONE);
		pauseIv.setVisibility(View.VISIBLE);
	}

	// 更新时间
	final void updateTimeText() {
		// Minutes come from integer division by 60000. The remainder in ms is left-padded with
		// zeros to five digits, and its first two digits are the seconds. Example: 185300 ms gives
		// 3 minutes and remainder 5300, padded to "05300" and shown as "3:05"; a remainder of 0
		// becomes "00000" and then "00".
		int fenDuration = duration / 60000;
		// 获取艺术鉴赏的总秒数
		String miaoDuration = duration % 60000 + "";
		if (miaoDuration.length() == 1) {
			miaoDuration = "0000" + miaoDuration;
		} else if (miaoDuration.length() == 2) {
			miaoDuration = "000" + miaoDuration;
		} else if (miaoDuration.length() == 3) {
			miaoDuration = "00" + miaoDuration;
		} else if (miaoDuration.length() == 4) {
			miaoDuration = "0" + miaoDuration;
		}
		// 剪切秒为2位数
		miaoDuration = miaoDuration.substring(0, 2);
		// 显示时分秒总时间
		totalTimeTv.setText(fenDuration + ":" + miaoDuration);
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag lets the polling loop exit after its current sleep.
		playing = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press the flag is cleared and playback stopped before super handles
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			playing = false;
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	// 异步更新进度条
	private class ProgressTask extends AsyncTask<Integer, Integer, String> {
		@Override
		protected String doInBackground(Integer... time) {
			return trackProgress(time);
		}

		@Override
		protected void onPostExecute(String result) {
			onFinished(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			updateProgress(progress);
		}

		protected void updateProgress(Integer... progress) {
			try {
				Log.i("音乐播放的进度", progress[0] + "");
				progressSb.setProgress(progress[0]);
			} catch (Exception e) {

			}
		}

		/**
		 * Sleeps the given interval, then publishes the position only while the player is playing,
		 * so a paused track keeps polling without moving the bar. The loop ends only when playing
		 * is false; an interrupt just prints its trace.
		 */
		protected String trackProgress(Integer... time) {
			while (playing) {
				try {
					Thread.sleep(time[0]);
					if (mediaPlayer.isPlaying()) {
						publishProgress(mediaPlayer.getCurrentPosition());
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * result is always null, since trackProgress returns null.
		 */
		protected void onFinished(String result) {
			super.onPostExecute(result);
		}
	}
}
