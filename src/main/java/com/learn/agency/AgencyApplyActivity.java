/*
 * Shows an agency's classes in two lists: those open for enrolment, requested with status=1, and
 * those open for booking, requested with status=2. The agency id from the intent is encrypted once
 * and used by both requests. The enrolment list loads in onCreate, and the booking list loads
 * through loadBookingClasses. The click listeners and runnables each receive the activity so they
 * can reach its package-visible fields.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;

import java.util.List;

/**
 * 机构报名界面
 */
public class AgencyApplyActivity extends BaseActivity {
	
    ProgressDialog progressDialog; 
    private String agencyId, encryptedId;
    private ImageView backButton, homeButton;
    ImageView noDataImage;
    TextView titleText ,applyingTabText,bookingTabText;
    List applyingList , bookingList;//报名班级集合和预定列表
    RelativeLayout applyingLayout, bookingLayout;//报名和预定标题
    String lastUrl, otherUrl;
    ListView applyingListView ,bookingListView;;
    
    /**
     * Both handlers are created during construction on the main thread, and each is paired with
     * the runnable declared below it.
     */
    final Handler uiHandler = new Handler();
    final Runnable applyingTask = new ApplyListRefreshRunnable(this);
    final Handler bookingHandler = new Handler();
    final Runnable bookingTask = new AgencyApplyListUpdater(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_apply);
        AppUtils.showNoNetworkToast(this);
        agencyId = getIntent().getStringExtra("agencyId");
		try {
			// If encrypt throws, encryptedId stays null and both request URLs carry the text
			// "null".
			encryptedId = DesCipher.encrypt(agencyId , "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		applyingLayout = (RelativeLayout) findViewById(R.id.aga_applying_rl);
		bookingLayout = (RelativeLayout) findViewById(R.id.aga_booking_rl);
		applyingListView = (ListView) findViewById(R.id.aga_applying_lv);
		bookingListView = (ListView) findViewById(R.id.aga_booking_lv);
        backButton = (ImageView) findViewById(R.id.back_iv);
        homeButton = (ImageView) findViewById(R.id.home_iv);
        noDataImage = (ImageView) findViewById(R.id.none_data_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        applyingTabText = (TextView) findViewById(R.id.aga_applying_tv);
        bookingTabText = (TextView) findViewById(R.id.aga_booking_tv);
		backButton.setOnClickListener(new AgencyApplyFinishClickListener(this));
		homeButton.setOnClickListener(new AgencyApplyBroadcastClickListener(this));
		
		applyingLayout.setOnClickListener(new AgencyApplyTabClickListener(this));
		bookingLayout.setOnClickListener(new AgencyApplyPreorderTabClickListener(this));
		// The screen opens on the enrolment list.
		startSessionCheck();
	}
    
	/**
	 * Builds the status=1 request for enrolment classes and hands it to AgencyApplyLoadTask, after
	 * the loading dialog is shown.
	 */
	public void startSessionCheck(){
		showLoadingDialog();
		String url = "http://www.training.example:8086/app/agencyclass.do?"+"getAgencyRecruitClasssystem"+"&agencyid="+encryptedId+"&status=1&abc=YOUR_API_KEY";
		new AgencyApplyLoadTask(this , url).start();
	}
	
	//加载预定列表
	public void loadBookingClasses() {
		// Same pattern as startSessionCheck, but with the agencyordertclass action, status=2 and
		// AgencyApplyListLoadTask.
		showLoadingDialog();
		String url = "http://www.training.example:8086/app/agencyclass.do?"+"agencyordertclass"+"&agencyid="+encryptedId+"&status=2&abc=YOUR_API_KEY";
		new AgencyApplyListLoadTask(this , url).start();
	}
	
	/**
	 * Any exception while showing the dialog is only printed, so a load still starts without a
	 * visible dialog.
	 */
	public void showLoadingDialog() {  
        try {  
    		progressDialog = new LoadingDialog(this , R.style.LoadingDialog);
            progressDialog.show();  
        } catch (Exception e) { e.printStackTrace();} 
    }  
}
