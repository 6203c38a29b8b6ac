/*
 * Shows a full-screen share sheet that sends a title, text and link to a chosen social platform
 * through ShareSDK's OnekeyShare, or hands them to the SMS app. onCreate reads the Type extra to
 * fill shareTitle, shareContent and shareUrl. It also reads the ShareType extra into shareChannel,
 * which is sent with the share record and decides the SMS text. ShareCallback turns platform
 * results into Messages that handleMessage processes on the main thread. There a completed share
 * is reported to the server through recordShare, except when Type is 3.
 */
package com.peldetra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;

public class InviteActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {

    private TextView sinaWeiboView;

    private TextView qqView;

    private TextView wechatMomentsView;

    private TextView wechatView;

    private TextView shortMessageView;

    private TextView cancelView;

    private TextView emptyView;

    /**
     * Value of the Type extra, 0 when absent; selects how onCreate fills the share fields and
     * whether completed shares are recorded.
     */
    private int shareType;

    private String shareTitle = "";

    private String shareContent = "";

    /**
     * ShareType extra, default 1; sent as shareType in the share record and, when it is 4, makes
     * the SMS body include shareContent.
     */
    private int shareChannel;

    /**
     * Sent as targetID with the share record; stays null when the extra is missing.
     */
    private String targetId;

    private Handler handler;

    private String[] platformNames = { WechatMoments.NAME, Wechat.NAME, SinaWeibo.NAME, SinaWeibo.NAME,
            "Message" };

    /**
     * Built by recordShare just before InviteLoadThread starts.
     */
    String requestUrl;

    private UserPrefs settings;

    private String shareUrl;

    /**
     * Only ever set to empty or left null in this class, so shareToPlatform always falls back to
     * the cached logo file.
     */
    private String imageUrl;

    String extraText;

    /**
     * Text of the latest share, kept so handleMessage can send it with the share record once the
     * callback arrives.
     */
    private String shareText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_friends);
        settings = new UserPrefs(this);
        // 设置宽度和高度
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 宽高可设置具体大小
        win.setAttributes(lp);
        // Created on the main thread, so messages posted by ShareCallback are handled there.
        handler = new Handler(this);
        startSessionCheck();

        shareType = getIntent().getIntExtra("Type", 0);
        shareChannel = getIntent().getIntExtra("ShareType", 1);
        targetId = getIntent().getStringExtra("targetID");

        // Types 0 and 3 share one fixed page link, types 1 and 4 take the link from the URL extra,
        // and type 2 builds it from activityId. Any other Type leaves shareUrl null, and type 4
        // also leaves imageUrl null.
        if (shareType == 0) {// app分享
            shareTitle = getIntent().getStringExtra("title");
            shareContent = getIntent().getStringExtra("content");
            shareUrl = "http://www.share.example/wxapp/share.aspx";
            imageUrl = "";
        } else if (shareType == 1) {// url分享
            shareTitle = getIntent().getStringExtra("title");
            shareContent = getIntent().getStringExtra("content");
            shareUrl = getIntent().getStringExtra("URL");
            imageUrl = "";
        } else if (shareType == 2) {// 活动分享
            shareTitle = getIntent().getStringExtra("title");
            shareContent = getIntent().getStringExtra("content");
            shareUrl = "http://www.share.example/wxapp/showactivity.aspx?activity="
                    + getIntent().getStringExtra("activityId") + "&status=1";
            imageUrl = "";
        } else if (shareType == 3) {
            shareTitle = "“好学”你掌中的城市搜索引擎";
            shareContent = "培训学校齐聚集，全年返现惠学习";
            shareUrl = "http://www.share.example/wxapp/share.aspx";
            imageUrl = "";
        } else if (shareType == 4) {
            shareTitle = getIntent().getStringExtra("title");
            shareContent = getIntent().getStringExtra("content");
            shareUrl = getIntent().getStringExtra("URL");
        }
    }

    private void startSessionCheck() {
        wechatMomentsView = (TextView) findViewById(R.id.wechatmoments_tv);
        wechatView = (TextView) findViewById(R.id.wechat_tv);
        sinaWeiboView = (TextView) findViewById(R.id.sinaweibo_tv);
        qqView = (TextView) findViewById(R.id.qq_tv);
        shortMessageView = (TextView) findViewById(R.id.shortmessage_tv);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        emptyView = (TextView) findViewById(R.id.invite_empty);
        wechatMomentsView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        sinaWeiboView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        shortMessageView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_tv:
        case R.id.invite_empty:
            this.finish();
            break;
        case R.id.wechatmoments_tv:// 微信朋友圈
            // Shares only when the client's package is installed; otherwise a toast explains why
            // nothing happens.
            if (AppUtils.isPackageInstalled(this, "com.tencent.mm")) {
                shareToPlatform(WechatMoments.NAME, shareContent);
            }
            else{
            	Toast.makeText(this, "您没有安装微信", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.wechat_tv:// 微信
            if (AppUtils.isPackageInstalled(this, "com.tencent.mm")) {
                shareToPlatform(Wechat.NAME, shareContent);
            }
            else{
            	Toast.makeText(this, "您没有安装微信", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.qq_tv:// QQ
        	if (AppUtils.isPackageInstalled(this, "com.tencent.mqq") || AppUtils.isPackageInstalled(this, "com.tencent.mobileqq"))
            	shareToPlatform(QQ.NAME, shareContent);
        	else{
        		Toast.makeText(this, "您没有安装QQ", Toast.LENGTH_SHORT).show();
        	}
            break;
        case R.id.sinaweibo_tv:// 新浪微博
            // Sends no install check and packs everything into the text, e.g. title "A", content
            // "B" and link "U" become "#A#BU".
            shareToPlatform(SinaWeibo.NAME, "#" + shareTitle + "#" + shareContent + shareUrl);
            break;
        case R.id.shortmessage_tv:// 短讯
            try {
                // An smsto URI with no number opens the SMS composer with only the body filled; a
                // failure such as no SMS app is caught and printed.
                Uri smsToUri = Uri.parse("smsto:");
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);

                if (shareChannel == 4) {
                    sendIntent.putExtra("sms_body", "#" + shareTitle + "#" + shareContent + shareUrl);
                } else {
                    sendIntent.putExtra("sms_body", "#" + shareTitle + "#" + shareUrl);
                }
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Configures one OnekeyShare with the title, link and given text and shows it. The text is
     * stored in shareText first so handleMessage can record it later; a null platform leaves the
     * platform unset.
     */
    private void shareToPlatform(String platform, String content) {
        // 分享
        try {
            shareText = content;
            OnekeyShare onekeyShare = new OnekeyShare();
            onekeyShare.setTitle(shareTitle);
            onekeyShare.setTitleUrl(shareUrl);
            onekeyShare.setText(shareText);
            // A non-empty imageUrl is treated as a server-relative path; otherwise the logo
            // written by getLogoPath is attached.
            if (imageUrl != null && !imageUrl.equals("")) {
                onekeyShare.setImageUrl("http://www.learnapp.example:8086/app/" + imageUrl);
            } else {
                onekeyShare.setImagePath(getLogoPath());
            }
            onekeyShare.setUrl(shareUrl);
            onekeyShare.setComment(getString(R.string.share));
            onekeyShare.setSite(getString(R.string.app_name));
            onekeyShare.setSiteUrl(shareUrl);
            // 是否直接分享
            onekeyShare.setSilent(false);
            if (platform != null) {
                onekeyShare.setPlatform(platform);
            }
            onekeyShare.setCallback(new ShareCallback());
            onekeyShare.show(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each callback only posts a Message with arg1 16 for cancel, 17 for complete or 18 for error,
     * and obj set to the platform, so toasts and the share record happen on the handler's thread.
     */
    public class ShareCallback implements PlatformActionListener {
        @Override
        public void onCancel(Platform platform, int action) {
            Message msg = Message.obtain();
            msg.arg1 = 16;
            msg.obj = platform;
            handler.sendMessage(msg);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            Message msg = Message.obtain();
            msg.arg1 = 17;
            msg.obj = platform;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Message msg = Message.obtain();
            msg.arg1 = 18;
            msg.obj = platform;
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
        case 16: {
            Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_LONG).show();
            break;
        }
        case 17: {
            if (!((cn.sharesdk.framework.Platform) msg.obj).getName().equals(QQ.NAME))
                Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
            // 更新分享次数
            if (shareType != 3)
                recordShare(shareText);
            break;
        }
        case 18: {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_LONG).show();
            break;
        }
        }
        return false;
    }

    /**
     * Puts the user id, shareChannel, targetId and the UTF-8 encoded text (e.g. "a b" becomes
     * "a+b") into requestUrl, then starts InviteLoadThread. A null content makes encode throw,
     * which is caught, so nothing is sent.
     */
    private void recordShare(String content) {
        try {
            requestUrl = "http://www.learnapp.example:8086/app/myCenterInterface.do?addSharehistory"
                + "&userID=" + settings.getUserId() + "&shareType=" + shareChannel + "&targetID="
                + targetId + "&targetContent=" + URLEncoder.encode(content, "utf-8");
            // 提交分享结果
            new InviteLoadThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 获取默认的图标的路径 */
    private String getLogoPath() {
        // Writes the app logo once, as a quality-100 JPEG named logo.jpg in the mob.tools cache
        // path, and reuses that file afterwards; any Throwable is printed and yields null.
        try {
            String path = com.mob.tools.utils.R.getCachePath(this, null);
            String pathName = path + "logo.jpg";
            File file = new File(pathName);
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            return pathName;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
