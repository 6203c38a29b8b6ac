/*
 * Agency home screen: it shows the agency's name, round photo and badge counts for answers,
 * reviews and news, and opens the matching agency screens on tap. When the view is created, it
 * derives an encrypted user id and a stored baseline time, builds the views and starts
 * AgencyDetailLoader behind a loading dialog. It also registers a receiver that reloads the agency
 * when the head picture changes. Later resumes run UnreadCountTask, which asks the server for
 * counts newer than the baseline and then sends message 11 to countHandler. Several helpers are
 * constructed with this fragment, and many fields are package-visible.
 */
package com.learn.sch.agency;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peldetra.AgencyOrderActivity;
import com.peldetra.R;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.CircleTransform;
import com.learn.agency.AgencyAnswerActivity;
import com.learn.agency.AgencyBaseActivity;
import com.learn.agency.AgencyClassActivity;
import com.learn.agency.AgencyNewsActivity;
import com.learn.agency.AgencyReviewActivity;
import com.learn.agency.AgencyStudentActivity;
import com.learn.agency.AgencyTeacherActivity;
import com.learn.assisteducation.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyCenterFragment extends Fragment implements View.OnClickListener {
	
	private View rootView;
	private ImageView photoView, backButton;
	private TextView baseButton;
	/**
	 * Holds the user id, the push user id and the saved baseline time; created in onCreateView.
	 */
	UserPrefs prefs;
	private RequestManager imageLoader;
	private String responseJson;
	private String messageCountUrl;
	String cachedText;
	ImageView reloadButton;
	
	String tabType = "1";
	
	int count = 0;
	/**
	 * While this is true, onResume skips the unread count request.
	 */
	boolean firstLaunch = true;
	
	private RelativeLayout teacherLayout;
	private RelativeLayout applyLayout;
	private RelativeLayout answerLayout;
	private RelativeLayout reviewLayout;
	private RelativeLayout newsLayout;
	private LinearLayout studentsLayout;
	private LinearLayout classLayout;
	
	private TextView agencyNameView;
	
	TextView reviewNumView;
	TextView answerNumView;
	TextView newsNumView;
	
	/**
	 * Count strings filled from either the agency record or the unread count response;
	 * fillAgencyInfo shows a badge only for a positive integer.
	 */
	String answerCount;
	String reviewCount;
	String newsCount;

	final Handler handler = new Handler();
	final Runnable loadRunnable = new PushSettingRetryRunnable(this);
	
	private HeadChangeReceiver headChangeReceiver;
	
	ListView contentList;
	ArrayList agencyClasses;
	LinearLayout contentLayout;
	
	String baseInfo;
	AgencyInfo agency;
	/**
	 * fillAgencyInfo takes the first element as the current agency; a null or empty list keeps the
	 * previous agency.
	 */
	ArrayList agencyList;
	/**
	 * agencyId is the user id encrypted with DesCipher and sent as agencyid in the count request.
	 * lastUpdateTime is the yyyy-MM-dd HH:mm:ss baseline since which counts are requested.
	 */
	String agencyId, lastUpdateTime;
	
	private SimpleDateFormat dateFormat;
	
	/**
	 * Replaced by showLoading each time a load starts.
	 */
	ProgressDialog loadingDialog;
	
	final Handler postHandler = new Handler();
	final Runnable refreshRunnable = new AgencyViewUpdater(this);
	
	/**
	 * Receives message 11 from UnreadCountTask once the count request ends, whether or not it
	 * succeeded.
	 */
	Handler countHandler = new AgencyCountHandler(this);

	// DelayedMessageThread sends 1 here a moment after the head picture changed: reload the agency and its picture.
	final Handler delayHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Any other message code is ignored.
			if (message.what == 1)
				loadAgencyData();
		}
	};
	
	String newsUrl;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// Inflates through HomeActivity.instance rather than the given inflater and with no
		// parent, so the container's layout params are not applied to the root.
		rootView = LayoutInflater.from(HomeActivity.instance).inflate(R.layout.agency_center, null);
		AppUtils.showNoNetworkToast(HomeActivity.instance);
        // All of the setup below shares one try block. If reading prefs or encrypting throws,
        // agencyId and lastUpdateTime stay unset and the rest of onCreateView still runs.
        try {
            prefs = new UserPrefs(HomeActivity.instance);
            agencyId = DesCipher.encrypt(prefs.getUserId(), "YOUR_KEY");
            lastUpdateTime = prefs.getDateTN();
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // With no stored time, the current time becomes the baseline and is saved, so later
            // count requests only ask for items newer than this first launch.
            if (lastUpdateTime.equals("")) {
                lastUpdateTime = dateFormat.format(new Date());
                prefs.saveDateTN(lastUpdateTime);
            }
            System.out.println((new StringBuilder("userID=")).append(agencyId).append(" Date=").append(lastUpdateTime).toString());
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
        initViews();
        checkUserUpdate();
        contentList.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadAgencyData();
        // A receiver left from an earlier view creation on this fragment is unregistered first, so
        // recreating the view does not register a second one.
        if (headChangeReceiver != null)
            HomeActivity.instance.unregisterReceiver(headChangeReceiver);
        headChangeReceiver = new HeadChangeReceiver();
        android.content.IntentFilter intentfilter = new android.content.IntentFilter();
        intentfilter.addAction("android.camcar.changehead");
        // Registered on HomeActivity.instance, so onDestroy must unregister it on the same
        // context.
        HomeActivity.instance.registerReceiver(headChangeReceiver, intentfilter);
		return rootView;
	}
	
    /**
     * Looks up every view from rootView, so it must run after inflation and before any code that
     * touches these fields. This fragment itself handles the clicks of the reload, base and
     * section views.
     */
    private void initViews() {
    	photoView = (ImageView)rootView.findViewById(R.id.agency_photo_iv);
    	
    	backButton = (ImageView)rootView.findViewById(R.id.agency_back);
    	backButton.setOnClickListener(this);
    	
    	reloadButton = (ImageView)rootView.findViewById(R.id.agency_center_reload);
    	reloadButton.setOnClickListener(this);
    	
    	baseButton = (TextView)rootView.findViewById(R.id.agency_base_iv);
    	agencyNameView = (TextView)rootView.findViewById(R.id.agency_name_tv);
    	
    	reviewNumView = (TextView)rootView.findViewById(R.id.review_num_tv);
    	answerNumView = (TextView)rootView.findViewById(R.id.answer_num_tv);
    	newsNumView = (TextView)rootView.findViewById(R.id.newsnum_tv);
    	
    	classLayout = (LinearLayout)rootView.findViewById(R.id.agency_class_mg);
    	teacherLayout = (RelativeLayout)rootView.findViewById(R.id.agency_teacher_mg);
    	applyLayout = (RelativeLayout)rootView.findViewById(R.id.agency_apply_mg);
    	studentsLayout = (LinearLayout)rootView.findViewById(R.id.agency_students_mg);
    	answerLayout = (RelativeLayout)rootView.findViewById(R.id.agency_answer_mg);
    	reviewLayout = (RelativeLayout)rootView.findViewById(R.id.agency_review_mg);
    	newsLayout = (RelativeLayout)rootView.findViewById(R.id.agency_news_mg);
    	
        baseButton.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        teacherLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        studentsLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        
        contentList = (ListView)rootView.findViewById(R.id.agency_center_sut);
        // The list gets an inflated header row whose clicks go to AgencyOrderClickListener.
        // Because of that header, item positions reported to AgencyItemClickListener count the
        // header as position 0.
        RelativeLayout headerView = (RelativeLayout)LayoutInflater.from(HomeActivity.instance).inflate(R.layout.bookmanager, null);
        contentList.addHeaderView(headerView);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.agency_lin_layout);
        
        headerView.setOnClickListener(new AgencyOrderClickListener(this));
        contentList.setOnItemClickListener(new AgencyItemClickListener(this));
    }

	/**
	 * Each section tap needs a network connection, or a toast is shown, and a loaded agency, or
	 * nothing happens. It then opens its screen with the agency id.
	 */
	@Override
	public void onClick(View click) {
		switch (click.getId()) {
		    // The base info screen skips the network check and needs only a non-empty baseInfo
		    // string.
		    case R.id.agency_base_iv:
		        if (baseInfo != null && !baseInfo.equals("")) {
		            Intent intent = new Intent(HomeActivity.instance, AgencyBaseActivity.class);
		            intent.putExtra("base", baseInfo);
		            startActivity(intent);
		        }
		        break;
		    case R.id.agency_class_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent classIntent;
		        if (agency != null) {
		            classIntent = new Intent(HomeActivity.instance, AgencyClassActivity.class);
		            classIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(classIntent);
		        }
		        break;
		    case R.id.agency_teacher_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent teacherIntent;
		        if (agency != null) {
		            teacherIntent = new Intent(HomeActivity.instance, AgencyTeacherActivity.class);
		            teacherIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(teacherIntent);
		        }
		        break;
		    case R.id.agency_apply_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent orderIntent;
		        if (agency != null) {
		            orderIntent = new Intent(HomeActivity.instance, AgencyOrderActivity.class);
		            orderIntent.putExtra("isparent", "2");
		            orderIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(orderIntent);
		        }
		        break;
		    case R.id.agency_students_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent studentIntent;
		        if (agency != null) {
		            studentIntent = new Intent(HomeActivity.instance, AgencyStudentActivity.class);
		            studentIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(studentIntent);
		        }
		        break;
		    case R.id.agency_news_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent newsIntent;
		        if (agency != null) {
		            newsIntent = new Intent(HomeActivity.instance, AgencyNewsActivity.class);
		            newsIntent.putExtra("agencyId", agency.getAgencyId());
		            newsIntent.putExtra("agencyName", agency.getAgencyName());
		            newsIntent.putExtra("sign", "sended_news");
		            startActivity(newsIntent);
		        }
		        break;
		    case R.id.agency_answer_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent answerIntent;
		        if (agency != null) {
		            answerIntent = new Intent(HomeActivity.instance, AgencyAnswerActivity.class);
		            answerIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(answerIntent);
		        }
		        break;
		    case R.id.agency_review_mg:
		        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
		            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
		            break;
		        }
		        Intent reviewIntent;
		        if (agency != null) {
		            reviewIntent = new Intent(HomeActivity.instance, AgencyReviewActivity.class);
		            reviewIntent.putExtra("agencyId", agency.getAgencyId());
		            startActivity(reviewIntent);
		        }
		        break;
		    // Reload hides its own button and restarts the agency load. When offline,
		    // loadAgencyData does nothing and the button stays hidden.
		    case R.id.agency_center_reload:
		        reloadButton.setVisibility(View.GONE);
		        loadAgencyData();
		        break;
		}
		
	}
	
    /**
     * Starts PushRegisterThread3 only when the logged-in user id differs from the stored push user
     * id, so a repeat launch by the same user skips it.
     */
    private void checkUserUpdate() {
        if (!prefs.getUserId().equals(prefs.getPushUserId()))
            (new PushRegisterThread3(this)).start();
    }
    
    /**
     * Analytics page tracking starts here and ends in onPause. Unread counts are refreshed on each
     * resume once firstLaunch is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("AgencyCenterFragment");
        if (!firstLaunch)
            (new UnreadCountTask()).execute(new Void[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("AgencyCenterFragment");
    }
    
    /**
     * When offline, neither the loading dialog nor AgencyDetailLoader starts.
     */
    private void loadAgencyData() {
        if (AppUtils.isNetworkConnected(HomeActivity.instance)) {
            showLoading();
            (new AgencyDetailLoader(this)).start();
        }
    }
    
    /**
     * Picks the first agency from agencyList, then fills in the name, the photo and the count
     * badges. A failure at any step is printed and skips the remaining steps, so later badges keep
     * their previous state.
     */
    public void fillAgencyInfo() {
        if (agencyList != null && agencyList.size() > 0)
            agency = (AgencyInfo)agencyList.get(0);
        try {
            agencyNameView.setText(agency.getAgencyName());
            loadAvatar();
            answerCount = agency.getAnswerCount();
            newsCount = agency.getNewsCount();
            reviewCount = agency.getReviewCount();
            // A badge becomes visible only for a count that is not null, "null", empty or "0" and
            // that parses to a positive int. For example, "3" shows 3, while "0" or "-1" leave the
            // badge as it was. Non-numeric text throws and ends the method.
            if (answerCount != null && !answerCount.equals("null") && !answerCount.equals("") && !answerCount.equals("0") && Integer.valueOf(answerCount).intValue() > 0) {
                answerNumView.setVisibility(View.VISIBLE);
                answerNumView.setText(answerCount);
            }
            if (reviewCount != null && !reviewCount.equals("null") && !reviewCount.equals("") && !reviewCount.equals("0") && Integer.valueOf(reviewCount).intValue() > 0) {
                reviewNumView.setVisibility(View.VISIBLE);
                reviewNumView.setText(reviewCount);
            }
            if (newsCount != null && !newsCount.equals("null") && !newsCount.equals("") && !newsCount.equals("0") && Integer.valueOf(newsCount).intValue() > 0) {
                newsNumView.setVisibility(View.VISIBLE);
                newsNumView.setText(newsCount);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
   
    /**
     * Builds the photo URL from the server base path plus getPhotoPath. Glide then loads it
     * cropped to a circle and falls back to icon_circle when loading fails.
     */
    private void loadAvatar() {
        String photoUrl = (new StringBuilder("http://www.eduapp.example:8086/eduapp/")).append(agency.getPhotoPath()).toString();
        imageLoader = Glide.with(HomeActivity.instance);
        imageLoader.load(photoUrl).transform(new CircleTransform(HomeActivity.instance)).error(R.drawable.icon_circle).into(photoView);
    }
    
    /**
     * Each call creates a new LoadingDialog and replaces the reference; a failure to show it is
     * printed and ignored.
     */
    public void showLoading() {
        try {
            loadingDialog = new LoadingDialog(HomeActivity.instance, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        HomeActivity.instance.unregisterReceiver(headChangeReceiver);
    }
	
    /**
     * Raw AsyncTask: doInBackground forwards to fetchUnreadCount and onPostExecute forwards to
     * postUpdate, so the request runs off the main thread and the handler message is sent back on
     * it.
     */
    private class UnreadCountTask extends AsyncTask {

        protected Void fetchUnreadCount(Void avoid[]) {
            try {
                // The baseline is URL-encoded because it contains a space and colons; for example,
                // 12:30:00 becomes 12%3A30%3A00 and the space becomes +.
                messageCountUrl = (new StringBuilder("http://www.eduapp.example:8086/eduapp/userInterface.do?agencymessagescount&agencyid=")).append(agencyId).append("&date=").append(URLEncoder.encode(lastUpdateTime, "utf-8")).toString();
            } catch (UnsupportedEncodingException unsupportedencodingexception) {
                unsupportedencodingexception.printStackTrace();
            }
            // The new baseline is taken before the request, so items that arrive while it runs
            // fall after it and are counted next time rather than skipped.
            String requestTime = dateFormat.format(new Date());
            responseJson = (new ApiClient()).httpGetText(messageCountUrl);
            if (responseJson != null && !responseJson.equals(""))
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // qcount and msgcount are required and throw JSONException when absent; pcount
                    // is optional and becomes an empty string.
                    answerCount = jsonObject.getString("qcount");
                    newsCount = jsonObject.getString("msgcount");
                    reviewCount = jsonObject.optString("pcount");
                    // The baseline advances and is saved only after the required keys parse, so a
                    // failed or empty response asks for the same range again next time.
                    lastUpdateTime = requestTime;
                    prefs.saveDateTN(lastUpdateTime);
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            postUpdate((Void) result);
        }

        /**
         * Sends message 11 whatever the outcome; the counts themselves travel through answerCount,
         * newsCount and reviewCount.
         */
        protected void postUpdate(Void result) {
            super.onPostExecute(result);
            Message message = new Message();
            message.what = 11;
            countHandler.sendMessage(message);
        }

        @Override
		protected Object doInBackground(Object[] params) {
			return fetchUnreadCount((Void[])params);
		}
        
    }

    /**
     * Reacts only to the head-change action by starting DelayedMessageThread with this receiver.
     */
    class HeadChangeReceiver extends BroadcastReceiver {
    	final AgencyCenterFragment outer = AgencyCenterFragment.this;

    	@Override
    	public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.camcar.changehead"))
                (new DelayedMessageThread(this)).start();
    	}
    }
}
