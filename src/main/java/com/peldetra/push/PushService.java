/*
 * Pulls pending push messages once per start and shows them as notifications. onStartCommand
 * starts a thread running PushFetchTask, which fills pushMessages through fetchPushMessages and
 * then posts dispatchTask to the handler. NotificationDispatcher saves the newest id and calls
 * showNotification for each message. Those saved ids come back here as messid and msgid, so each
 * request reports what was last seen.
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
import android.support.v4.app.NotificationCompat;

import com.peldetra.ActivityOrderActivity;
import com.peldetra.AgencyActivityOrderActivity;
import com.peldetra.MyFanxianActivity;
import com.peldetra.MyGroupActivity;
import com.peldetra.MyQuanActivity;
import com.peldetra.NewsActivity;
import com.peldetra.R;
import com.peldetra.TeacherLiveActivity;
import com.peldetra.model.MessageDetailInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;
import com.learn.agency.AgencyApplyActivity;
import com.learn.assisteducation.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class PushService extends Service
{
	UserPrefs settings;
	/**
	 * "-1" is sent until a non-empty user id is stored; the same rule applies to the two ids
	 * below.
	 */
	private String userId = "-1";
	private String messageId = "-1";
	private String lastMessageId = "-1";
	List pushMessages;
	/**
	 * Built when the service is constructed on the main thread, so posted tasks run there rather
	 * than on the fetch thread.
	 */
	final Handler handler = new Handler();
	final Runnable dispatchTask = new NotificationDispatcher(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		settings = new UserPrefs(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		System.out.println("启动一次推送服务");
		startFetch();
		return super.onStartCommand(intent, flags, startId);
	}

	protected void startFetch()
	{
		Thread t = new Thread(new PushFetchTask(this));
		t.start();
	}

	protected void fetchPushMessages()
	{
		// Starting from a fresh empty list means a skipped or failed request leaves zero messages,
		// and the dispatcher shows nothing.
		pushMessages = new ArrayList();
		pushMessages.clear();
		String responseText = null;
		try{
			if (settings.getUserId() != null
					&& !settings.getUserId().toString().equals(""))
				userId = settings.getUserId();

			if (settings.getMessId() != null
					&& !settings.getMessId().toString().equals(""))
				messageId = settings.getMessId();

			if (settings.getMsgId() != null
					&& !settings.getMsgId().toString().equals(""))
				lastMessageId = settings.getMsgId();

			String myandroid_id = Settings.Secure.getString(this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// Only the user id is encrypted with DesCipher; messid, msgid and the device's
			// ANDROID_ID are sent as they are.
			String url = "http://www.app-server.example:8086/app/userInterface.do?readpush&userid="+ DesCipher.encrypt(userId, "YOUR_KEY")+"&messid="+ messageId+"&msgid="+ lastMessageId+"&utype=0&device=" + myandroid_id;

			// With no connection, responseText stays null and the list stays empty.
			if (AppUtils
					.isNetworkConnected(getApplicationContext()))
				responseText = new ApiClient().httpGetText(url);

			if (responseText != null
					&& !responseText.equals(""))
				pushMessages = new ApiClient()
						.parseMessageDetail(responseText);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	void showNotification(MessageDetailInfo message, int notificationId){
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.logo);
        mBuilder.setContentTitle("消息通知");
        mBuilder.setContentText(message.getContent());
        // targetType must be a decimal integer string because it goes through Integer.parseInt. A
        // time-based request code keeps each notification's PendingIntent separate.
        mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(),
				(int) System
						.currentTimeMillis(), buildIntent(
								message.getContent(), Integer.parseInt(message
										.getTargetType())),
				0));
        Notification notify = mBuilder.getNotification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        notify.defaults |= Notification.DEFAULT_SOUND;
        // Notifying again with an id already on screen replaces that notification.
        mNotificationManager.notify(notificationId, notify);
	}

	/**
	 * Maps a message's target type to the screen opened on tap. Types 1–4 open a plain screen, and
	 * 5/6 and 10/11 open order lists with a title extra. Types 10 and 11 also pass the
	 * parent-agency flag and agency id, and 8/9 open agency apply with the agency id. Type 12
	 * opens the home screen carrying the content. Any other value returns null.
	 */
	public Intent buildIntent(String content, int type){
		Intent myIntent = null;
		
		if (type == 1) {
			myIntent = new Intent(this, MyGroupActivity.class);
		} else if (type == 2) {
			myIntent = new Intent(this, MyFanxianActivity.class);
		} else if (type == 3) {
			myIntent = new Intent(this, MyQuanActivity.class);
		} else if (type == 4) {
			myIntent = new Intent(this, NewsActivity.class);
		} else if (type == 5) {
			myIntent = new Intent(this, ActivityOrderActivity.class);
			myIntent.putExtra("title", "活动订单");
		} else if (type == 6) {
			myIntent = new Intent(this, ActivityOrderActivity.class);
			myIntent.putExtra("title", "试听订单");
		} else if (type == 7) {
			myIntent = new Intent(this, TeacherLiveActivity.class);
		} else if (type == 8) {
			myIntent = new Intent(this, AgencyApplyActivity.class);
			myIntent.putExtra("agencyId", settings.getAgencyId());
		} else if (type == 9) {
			myIntent = new Intent(this, AgencyApplyActivity.class);
			myIntent.putExtra("agencyId", settings.getAgencyId());
		} else if (type == 10) {
			myIntent = new Intent(this, AgencyActivityOrderActivity.class);
			myIntent.putExtra("title", "活动订单");
			myIntent.putExtra("isparent", settings.getParentAgency());
			myIntent.putExtra("agencyId", settings.getAgencyId());
		} else if (type == 11) {
			myIntent = new Intent(this, AgencyActivityOrderActivity.class);
			myIntent.putExtra("title", "试听订单");
			myIntent.putExtra("isparent", settings.getParentAgency());
			myIntent.putExtra("agencyId", settings.getAgencyId());
		}else if (type == 12) {
			myIntent = new Intent(this, HomeActivity.class);
			myIntent.putExtra("message", "message");
			myIntent.putExtra("content", content);
		}

		return myIntent;

	}
}
