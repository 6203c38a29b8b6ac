/*
 * Screen that shows a web page in a WebView. The URL comes from the "link_url" extra and the
 * optional "Title" extra sets the heading. Zoom and JavaScript are enabled, and the page is fitted
 * to the screen's width. The back icon, the share icon and the hardware back key each have their
 * own handlers.
 */
package com.learn.assisteducation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

public class WebActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backImage;
    private ImageView shareImage;
    private WebView webView;
    Intent intent;
    private UserPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 添加Activity到堆栈
        MyApplication.getInstance().addActivity(this);
        // The content view must be set before the views below are looked up.
        setContentView(R.layout.common_web);
        prefs = new UserPrefs(WebActivity.this);
       

        titleText = (TextView) findViewById(R.id.web_title);
        shareImage = (ImageView) findViewById(R.id.web_share);
        // The share icon is made visible here, so it shows on every page opened through this
        // screen.
        shareImage.setVisibility(ImageView.VISIBLE);     
        intent = getIntent();
        // The heading is changed only when a title extra is present. Otherwise the layout's own
        // text stays.
        if (intent.getStringExtra("Title") !=null) {
            titleText.setText(intent.getStringExtra("Title"));
        }
        webView = (WebView) findViewById(R.id.common_wv);
        // Built-in zoom controls and zoom support let the user pinch-zoom the page, and the
        // default zoom starts at the CLOSE density.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setJavaScriptEnabled(true);          
        // "link_url" is read from the extras Bundle. If the intent has no extras at all, getExtras
        // returns null and onCreate throws here.
        webView.loadUrl(intent.getExtras().getString("link_url"));       
        // Wide viewport with overview mode makes the page load zoomed out to fit the screen's
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(2);
        // Link handling goes through a custom WebViewClient.
        webView.setWebViewClient(new WebUrlLoadingClient(this));

        backImage = (ImageView) findViewById(R.id.subject_back_iv);
        // The back icon has its own close listener, and the share icon opens the invite-share
        // handler.
        backImage.setOnClickListener(new WebCloseListener(this));                
        shareImage.setOnClickListener(new InviteShareClickListener(this));
        webView.setWebViewClient(new UrlLoadingWebViewClient(this));
    }
 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sets RESULT_OK and finishes the screen instead of going back in
        // the WebView history. Returning false leaves every key event unconsumed.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            WebActivity.this.setResult(Activity.RESULT_OK);
            WebActivity.this.finish();
        }
        return false;
    }
    
}
