/*
 * Shows the launch screen and decides where the app goes next. onCreate initializes ShareSDK,
 * sends a broadcast and schedules PushService. It then compares a stored count with
 * Constants.version: when the count is lower, the frame animation plays and SplashDelayThread
 * starts; otherwise showAd displays a cached ad image with a countdown. goHome starts HomeActivity
 * and finishes this screen. It runs when the countdown is tapped or ends, or when a page opened
 * from the ad returns RESULT_OK for request 100.
 */
package com.peldetra;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.peldetra.model.BannerItem;
import com.peldetra.push.PushService;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.Constants;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;
import com.learn.assisteducation.HomeActivity;
import com.learn.assisteducation.WebActivity;

import java.util.ArrayList;

/**
 * Show the start animation
 *
 */
public class LoadingActivity extends BaseActivity {

    /**
     * Static handle on the SETTING_Infos preferences, assigned on each fresh launch and public so
     * other classes can read it.
     */
    public static SharedPreferences prefs;

    private ImageView animView;

    private UserPrefs settings;

    private RelativeLayout adLayout;

    private ImageView adImage;

    private TextView countText;

    private String adUrl;

    /**
     * Length of the ad countdown in milliseconds.
     */
    private int adDelay = 3000;

    /**
     * Exists only once showAd has shown the ad; the skip handler cancels it.
     */
    AdCountDown adCountDown;

    ArrayList adList = new ArrayList();

    /**
     * Created with the activity on the main thread, so splashRunnable posted here runs on the main
     * looper.
     */
    final Handler splashHandler = new Handler();

    final Runnable splashRunnable = new GuideStartRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A launch that only brings an existing task to the front closes at once instead of
        // replaying the splash over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.loading);

            ShareSDK.initSDK(this);
            startSessionCheck();
            settings = new UserPrefs(this);

            // 发送广播
            AppUtils.sendCollectionUpdateBroadcast(this);
            // 通知广播
            startPushAlarm(this);
            // A missing count reads as 0, so the animation branch is taken whenever no count has
            // been stored and Constants.version is above 0.
            SharedPreferences version = getSharedPreferences("count", MODE_PRIVATE);
            int verName = version.getInt("count", 0);
            prefs = getApplicationContext().getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
            // commit writes the flag synchronously before the splash continues.
            prefs.edit().putBoolean("diyici", true).commit();
            if (verName < Constants.version) {
                // 动画效果
                animView = (ImageView) findViewById(R.id.loading_anim);
                // 启动
                new SplashDelayThread(this).start();
            } else {
                showAd();
            }
        }
    }


    private void startSessionCheck() {
        adLayout = (RelativeLayout) findViewById(R.id.loading_ad_rl);
        adImage = (ImageView) findViewById(R.id.loading_adimg);
        countText = (TextView) findViewById(R.id.loading_count);
    }

    private void showAd() {
        // Needs both the hadAd flag and a decodable cached ad_img.jpg; if either is missing the
        // app goes straight to HomeActivity.
        if (settings.hadAd()) {
            Bitmap bitmap = AppUtils.loadBitmapFromPath(Constants.downloadDir
                    + "ad_img.jpg");
            if (bitmap != null) {
                adUrl = settings.getWelcomeBannerData();
                adList = new ApiClient().parseBanners(adUrl);
                adLayout.setVisibility(View.VISIBLE);
                adImage.setImageBitmap(bitmap);
                adImage.setOnClickListener(new SplashSkipClickListener(this));
                countText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling first keeps onFinish from calling goHome a second time.
                        adCountDown.cancel();
                        goHome();//跳过.
                    }
                });
                // 广告倒计时
                adCountDown = new AdCountDown(adDelay, 1000);
                adCountDown.start();
            } else {
                goHome();
            }
        } else {
            goHome();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            animView.setBackgroundResource(R.anim.image_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
            animationDrawable.start();
            super.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AdCountDown extends CountDownTimer {

        public AdCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            goHome();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left, e.g. 2600 ms remaining gives 2 followed by the
            // R.string.mill suffix.
            countText.setText(String.format("%d%s", millisUntilFinished / 1000,
                    getResources().getString(R.string.mill)));
        }
    }

    /** 启动推送任务 */
    public static void startPushAlarm(Context context) {
        // 创建定时任务，定时启动推送服务
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, PushService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, i,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // 每6分钟启动一次服务
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60 * 6, pi);
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int arg0, int resultCode, Intent arg2) {
        super.onActivityResult(arg0, resultCode, arg2);
        if (arg0 == 100 && resultCode == RESULT_OK) {
            goHome();
        }
    }


    /**
     * Reports the banner id through two ApiClient tasks, then routes on the target. For
     * "agency,12", split gives s[1] = "12", passed as agencyId. A target starting with "activity"
     * opens ActivityDetailActivity, and any other non-empty target opens SubjectDetailsActivity
     * with classId. Every non-empty target must hold a comma followed by an id, or s[1] throws.
     * Only the agency page is started without a result.
     */
    void gotoAdPage(BannerItem bannerItem) {
        new ApiClient().startCacheTask(bannerItem.getBannerId());
        new ApiClient().startSubmitTask(settings.getUserId(), "10", bannerItem.getBannerId());
        if (bannerItem.getTarget() != null && !bannerItem.getTarget().equals("")) {
            if (bannerItem.getTarget().startsWith("agency")) {
                String[] s = bannerItem.getTarget().split(",");
                Intent agencyIntent = new Intent(this, AgencyDetailsActivity.class);
                agencyIntent.putExtra("agencyId", s[1]);
                startActivity(agencyIntent);
            } else if (bannerItem.getTarget().startsWith("activity")) {
                Intent activityIntent = new Intent(this, ActivityDetailActivity.class);
                String[] s = bannerItem.getTarget().split(",");
                activityIntent.putExtra("activityId", s[1]);
                startActivityForResult(activityIntent, 100);
            } else {
                Intent subjectIntent = new Intent(this, SubjectDetailsActivity.class);
                String[] s = bannerItem.getTarget().split(",");
                subjectIntent.putExtra("classId", s[1]);
                startActivityForResult(subjectIntent, 100);
            }
        } else {
            // Without a target, open type "1" goes home and then opens the link in an external
            // viewer; any other type shows it in WebActivity for request 100. getOpenType must not
            // be null here.
            String adUrl = bannerItem.getLinkUrl();
            if (bannerItem.getOpenType().equals("1")) {
                Uri uri = Uri.parse(adUrl);
                goHome();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("link_url", adUrl);
                webIntent.putExtra("Title", "详情");
                startActivityForResult(webIntent, 100);
            }
        }
    }
}
