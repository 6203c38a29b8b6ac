/*
 * Shows a three-page onboarding pager of stretched full-screen images, with a seek bar that tracks
 * the page and an enter button shown only on the last page. Creating the screen calls clearAll on
 * the stored user preferences before the pages are built. The activity is its own page listener:
 * onPageScrolled controls the button and onPageSelected sets the progress.
 */
package com.peldetra;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import com.peldetra.adapter.BannerPagerAdapter;
import com.peldetra.utils.UserPrefs;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	
	private ViewPager viewPager;	//页卡内容
	private SeekBar progressBar;
	private ImageView startButton;
	private boolean guideShown=false;
	/**
	 * Raw list of the three page views; its size decides which position counts as last.
	 */
	private List pageViews;
	private BannerPagerAdapter pagerAdapter;
	
	private UserPrefs userSession;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		userSession=new UserPrefs(this);
		userSession.clearAll();

		startSessionCheck();
	}
	
	private void startSessionCheck() {
		progressBar = (SeekBar) findViewById(R.id.guide_seekbar);
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		startButton = (ImageView) findViewById(R.id.guide_btn);
		startButton.setOnClickListener(new GuideEnterHomeClickListener(this));
		
		LayoutInflater.from(this);
		pageViews = new ArrayList();
		ImageView iv1 = new ImageView(this);
		iv1.setImageResource(R.drawable.guide_view1);
		iv1.setScaleType(ScaleType.FIT_XY);
		ImageView iv2 = new ImageView(this);
		iv2.setImageResource(R.drawable.guide_view2);
		iv2.setScaleType(ScaleType.FIT_XY);
		ImageView iv3 = new ImageView(this);
		iv3.setImageResource(R.drawable.guide_view3);
		iv3.setScaleType(ScaleType.FIT_XY);
		pageViews.add(iv1);
		pageViews.add(iv2);
		pageViews.add(iv3);
		
		// 实例化ViewPager的适配器
		pagerAdapter = new BannerPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * arg0 is the position of the page at the left edge, so it equals size - 1 (that is, 2) only
	 * on the last page; any other position hides the button. guideShown records the first time
	 * that page is reached, and both branches show the button.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// 到最后一页时显示进入按钮
		if (arg0 == pageViews.size() - 1) {
			if (guideShown) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				guideShown = true;

				startButton.setVisibility(View.VISIBLE);

			}
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		System.out.println("guide-->"+arg0);
		// Page 1 maps to 50 and page 2 to 100; page 0 and any other value reset the bar to 0.
		switch (arg0) {
		case 1:
			progressBar.setProgress(50);
			break;

		case 2:
			progressBar.setProgress(100);
			break;

		default:
			progressBar.setProgress(0);
			break;
		}
	}
}
