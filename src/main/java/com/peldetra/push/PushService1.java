/*
 * Polls a push server on a fixed interval. Each start replaces the Timer and schedules a fresh
 * PushPollTask that fires at once and then every interval. Each tick makes PushMessageHandler run
 * checkNewMessage on a new thread. That method compares the server's message id with the one
 * stored under "msgID" and notifies only on a change. While either push setting is "yes",
 * onDestroy restarts the service.
 */
package com.peldetra.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.peldetra.R;
import com.peldetra.model.MessageDetailInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.UserPrefs;
import com.learn.assisteducation.HomeActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 该服务定时向Push服务器查询是否有新消息
 */
public class PushService1 extends Service {
	private Timer timer; // 计时器
	private long interval = 120000l; // 时间间隔
	private String lastMsgId = ""; // 最新消息id
	/**
	 * Read once in onCreate, so a later login change only takes effect after the service is
	 * recreated.
	 */
	private String userId = "-1";
	private UserPrefs settings = null;

	/** 使用Handler在指定时间间隔后向pushServer发送请求，查询是否有新信息的请求， **/
	Handler handler = new PushMessageHandler(this);
	/**
	 * This first instance is never scheduled; onStartCommand always replaces it before scheduling.
	 */
	TimerTask pollTask = new PushPollTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** 服务被创建时执行的事件方法， **/
	@Override
	public void onCreate() {
		System.out.println("PushService1--->onCreate()....");
		settings = new UserPrefs(PushService1.this.getApplicationContext());
		userId = settings.getUserId();
		super.onCreate();
	}

	/** 服务被启动时执行的事件方法，java特性：如果多次启动该service，也只会创建一次，但多次调用该方法 **/
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Start polling the Push Server for new messages at a regular
		// interval.
		System.out.println("pushService1:onStartCommand......");
		try {
			// Cancelling the old timer first stops repeated starts from stacking several poll
			// schedules.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			pollTask = new PushPollTask(this); // 已调度过的任务不能再次调度
			// A delay of 0 runs the first poll at once, then one every 120000 ms.
			timer.schedule(pollTask, 0, interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** The service is started with a timer that fires every two minutes. **/
		return START_REDELIVER_INTENT;
	}

	/** 在执行PUSH推送服务时执行的方法 **/
	final void checkNewMessage() {
		try {
			MessageDetailInfo info = new MessageDetailInfo();
			if ("yes".equals(AppUtils.getPushInfo(PushService1.this, "tsCx"))) {

			}
			if ("yes".equals(AppUtils.getPushInfo(PushService1.this, "tsClub"))) {

			}

			try {
				lastMsgId = AppUtils.getPushInfo(getApplication(), "msgID");
				// With no stored id, the request sends msg=0 and writes "-1" under "msgID" through
				// saveValue.
				if (lastMsgId == null || lastMsgId.trim().equals("")) {
					lastMsgId = "0";
					AppUtils.saveValue(getApplication(), "msgID", "-1");
				}

				String myandroid_id = Settings.Secure.getString(this
						.getContentResolver(), Settings.Secure.ANDROID_ID);

				// The query carries the device id, user id and last seen message id; mk and msr
				// are fixed at 1.
				String url = "http://" + Constants.pushHost + "/push/apushs.aspx?d="
						+ myandroid_id + "&u=" + userId + "&mk=1&msr=1&msg=" + lastMsgId;
				System.out.println("push---->"+url);
				ApiClient api = new ApiClient();
				info = api.fetchMessage(url);

				// A message counts only if its text is not blank and its id differs from
				// lastMsgId. For example, with "42" stored, id "42" shows nothing, while "43" is
				// saved and then shown. Saving before showing keeps the next poll from repeating
				// it.
				if (info != null && info.getText() != null && !info.getText().trim().equals("")) {
					if (!info.getId().equals(lastMsgId)) {
						AppUtils.savePushInfo(getApplication(), "msgID",
								info.getId());
						showMessageNotification(info);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {

		}
	}

	/** 显示消息通知的方法 **/
	private void showMessageNotification(MessageDetailInfo message) {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notify = new Notification(R.drawable.icon,
				"Learn push message", System.currentTimeMillis());
		notify.setLatestEventInfo(getApplicationContext(), "Learn", message
				.getText(), PendingIntent.getActivity(PushService1.this, 0,
				buildContentIntent(message), 0));
		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		notify.defaults |= Notification.DEFAULT_SOUND;

		// The fixed id 1 means each new message replaces the previous notification rather than
		// stacking.
		mNotificationManager.notify(1, notify);
	}

	public Intent buildContentIntent(MessageDetailInfo info){
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("message", "message");
		intent.putExtra("content", info.getText());
		return intent;
	}

	/** Called when the service is about to die. **/
	@Override
	public void onDestroy() {
		// When push is enabled, the timer is cancelled and the service is stopped and started
		// again so polling continues; otherwise only the timer is cancelled.
		if ("yes".equals(AppUtils.getPushInfo(this, "tsCx"))
				|| "yes".equals(AppUtils.getPushInfo(this, "tsClub"))) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			Intent localIntent = new Intent();
			localIntent.setClass(this, PushService1.class);
			stopService(localIntent);// 停止原有Service

			startService(localIntent);// 然后启动Service
		} else {
			// 清除计时器
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

		super.onDestroy();
	}
}
