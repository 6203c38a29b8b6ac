/*
 * Shows one ticketed activity, picked by the "activityId" extra, and lets the user choose a ticket
 * count. From there the user can share it, see its picture detail, see it on a map, or enroll,
 * paid or free. onCreate stores the session user id in encrypted form, looks up every view, then
 * loadData shows a loading dialog and starts a PiaoDetailLoadThread that holds this activity.
 * startSessionCheck gets the detail text over HTTP when the device is online, caching it to a
 * file, or reads that file when offline, and parses it into a list. Each click action reads only
 * the first element of the activityList field and does nothing when that list is null or empty.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.ActivityItem;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.learn.assisteducation.EnrollActivity;
import com.learn.assisteducation.EnrollPiaoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.MyListView;

public class ActivityPiaoDetailActivity extends BaseActivity implements View.OnClickListener 
{
	private String activityId;
	private UserPrefs session;
	/**
	 * Sent unchanged as the status parameter of the detail request.
	 */
	private String status = "1";
	/**
	 * Default id used when the session has no user; it is encrypted like a real id before use.
	 */
	private String userId = "-1";
	
	private ImageView backButton;
	private ImageView mapButton;
	AsynImageView image;
	TextView activityName;

   TextView fitYear;
   TextView signupTime;
   TextView activityTime;
   TextView activityAddress;
   TextView activityNote;
	TextView agencyName;
	TextView browseNum;
	
	
	LinearLayout tuanInfoLayout;
	TextView discount;
	TextView beforePrice;
	TextView favorablePrice;
	
	MyListView moreListView;
	List<ActivityItem> moreItems;
	RelativeLayout moreLayout;
	
	ImageView enrollButton;
	ImageView   freeEnrollButton;
	
	LinearLayout   priceLayout;
	private EditText  piaoNumInput;
	private ImageView minusButton;
	private ImageView plusButton;
	private RelativeLayout  shareLayout;
	
	private ImageView moreOpenButton;
	private ImageView moreCloseButton;
	LinearLayout moreContainer;
	ProgressDialog loadingDialog;
	
	private RelativeLayout pictureLayout;
	
	
	/**
	 * Raw list whose first element, cast to ActivityItem, supplies every value that the share,
	 * picture, map and enroll actions pass on.
	 */
	List activityList;
	
	Handler dataHandler = new ImageLoadHandler(this);
	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main
	 * looper.
	 */
	final Handler uiHandler = new Handler();
	final Runnable updateTask = new ActivityDetailBindRunnable(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.activity_piao_detail);
		MyApplication.getInstance().addActivity(this);
		
		session = new UserPrefs(this);
        
        activityId = getIntent().getStringExtra("activityId");
        
		try 
		{
  		    // An empty stored id leaves userId at "-1", so the encryption step below always gets a
  		    // value.
  		    if (!session.getUserId().equals("")) {
  		    	userId = session.getUserId();
  		    }		
			// the user id is sent encrypted
			userId = DesCipher.encrypt(userId, "YOUR_KEY");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
       
        // initViews runs first so every view field is assigned before loadData starts its thread.
        initViews();
		
        loadData();
	}
	
	private void initViews()
	{
		
		backButton = (ImageView)findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		mapButton = (ImageView)findViewById(R.id.map_iv);
		mapButton.setOnClickListener(this);
		 
		minusButton = (ImageView)findViewById(R.id.piao_minus);
		minusButton.setOnClickListener(this);
		plusButton = (ImageView)findViewById(R.id.piao_plus);
		plusButton.setOnClickListener(this);
		 piaoNumInput = (EditText)findViewById(R.id.piao_numet);
		 
		browseNum = (TextView)findViewById(R.id.browse_num_tv);
		 shareLayout = (RelativeLayout)findViewById(R.id.share_rl);
		shareLayout.setOnClickListener(this);
		 
		agencyName = (TextView)findViewById(R.id.agency_name_tv);
		fitYear = (TextView)findViewById(R.id.fit_year_tv);
		  signupTime = (TextView)findViewById(R.id.signup_time_tv);
		  activityTime = (TextView)findViewById(R.id.activity_time_tv);
		  activityAddress = (TextView)findViewById(R.id.activity_address_tv);
		  activityNote = (TextView)findViewById(R.id.activity_note_tv);
		  
			pictureLayout = (RelativeLayout)findViewById(R.id.picture_detail_rl);
			pictureLayout.setOnClickListener(this);
		  
			moreOpenButton = (ImageView)findViewById(R.id.more_open_iv); 
			moreCloseButton = (ImageView)findViewById(R.id.more_close_iv);
			moreOpenButton.setOnClickListener(this);
			moreCloseButton.setOnClickListener(this);
			moreContainer = (LinearLayout)findViewById(R.id.activity_more_ll);
			
		
		moreListView = (MyListView)findViewById(R.id.activity_more_lv);
		moreLayout = (RelativeLayout)findViewById(R.id.activity_more_rl);
		
		  
		  activityName = (TextView)findViewById(R.id.activity_name_tv);
		   enrollButton = (ImageView)findViewById(R.id.baoming_rl);
		   enrollButton.setOnClickListener(this);
		   freeEnrollButton = (ImageView)findViewById(R.id.free_baoming_rl);
		   freeEnrollButton.setOnClickListener(this);
		   
		   priceLayout = (LinearLayout)findViewById(R.id.activity_price_ll);
		   favorablePrice = (TextView)findViewById(R.id.favorable_price_tv);
		   beforePrice = (TextView)findViewById(R.id.before_price_tv);
		   discount = (TextView)findViewById(R.id.discount_tv);
		   tuanInfoLayout = (LinearLayout)findViewById(R.id.tuan_info_ll);
		
		image = (AsynImageView)findViewById(R.id.imageview);
		
		// The listener is built around this activity so it can reach the activity's fields.
		moreListView.setOnItemClickListener(new ActivityPiaoItemClickListener(this));
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// The page name must match the one in onPause so the analytics library can pair the start
		// and end of the page view.
		MobclickAgent.onPageStart("ActivityPiaoDetailActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() 
	{	
		super.onPause();
		MobclickAgent.onPageEnd("ActivityPiaoDetailActivity");
		MobclickAgent.onPause(this);		
	}

	@Override
	public void onClick(View v)
	{
		
		switch(v.getId())
		{
		
		
		case R.id.back_iv:
			this.finish();
			break;
			
		
		case R.id.piao_plus:		
			
			String numStrng = piaoNumInput.getText().toString();
			// Empty input is reset to "1" rather than incremented, so the count never starts from
			// nothing.
			if (AppUtils.isEmptyString(numStrng))
			{
				piaoNumInput.setText("1");
				break;
			}
			// parseInt throws on text that is not a plain integer; "3" becomes "4".
			int num = Integer.parseInt(numStrng);
		
			num++;
		
			piaoNumInput.setText(num+"");
		
	
			break;
			
		
		case R.id.piao_minus:
			
			String numStr2 = piaoNumInput.getText().toString();
			if (AppUtils.isEmptyString(numStr2) )
			{
				piaoNumInput.setText("1");
				break;
			}
			// For example, "5" becomes "4", while "1", "0" or any negative value becomes "1".
			int num2 = Integer.parseInt(numStr2);
			// the ticket count never drops below one
			if (num2 >= 2)
			{
				num2--;
			}
			else {
		        num2 = 1;

			}
			piaoNumInput.setText(num2+"");
		
			break;
			
			
		case R.id.share_rl:
			// Returning here ends onClick just as break would, after telling the user there is no
			// network.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (activityList == null || activityList.size() <= 0) break;
			Intent shareIntent = new Intent(this, InviteActivity.class);
	   		shareIntent.putExtra("Type", 2);
	   		shareIntent.putExtra("ShareType", 5);
	   		shareIntent.putExtra("targetID", activityId);
		   	shareIntent.putExtra("title", ((ActivityItem)activityList.get(0)).getTitle());
		   	// For type "2" the content uses the discount start and end times and leaves out the
		   	// place. Other types add the place and use the activity's start and end times. Each
		   	// time passes through AppUtils.getFirstWord and the two are joined with " 至 ".
		   	if (((ActivityItem)activityList.get(0)).getType().equals("2"))
		   	{
		   	 shareIntent.putExtra("content", ((ActivityItem)activityList.get(0)).getAgencyName()+
		    			AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getDiscountStartTime()) +" 至 "+
		    		    AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getDiscountEndTime()));
		   	}
		   	else {
		    shareIntent.putExtra("content", ((ActivityItem)activityList.get(0)).getAgencyName() + ((ActivityItem)activityList.get(0)).getPlace()+
		    		AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getStartTime()) +" 至 "+
		    		AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime()));
		   	}
		    shareIntent.putExtra("activityId", activityId);
		    shareIntent.putExtra("imageUrl", ((ActivityItem)activityList.get(0)).getImageUrl());
			this.startActivity(shareIntent);
			
			break;
			
			
		case R.id.picture_detail_rl:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
				return;
			}
			if (activityList == null || activityList.size() <= 0) break;
			Intent pictureIntent = new Intent(this, PictureDetailActivity.class);
			// Only the detail string of the first item is handed on; the picture screen gets
			// nothing else.
			pictureIntent.putExtra("detail", ((ActivityItem)activityList.get(0)).getDetail());
			this.startActivity(pictureIntent);
			
			break;
			
		case R.id.more_open_iv:
			// The open and close buttons swap visibility, so only one of them shows at a time,
			// matching whether the container is shown.
			moreOpenButton.setVisibility(View.GONE);
			moreCloseButton.setVisibility(View.VISIBLE);
			moreContainer.setVisibility(View.VISIBLE);
			break;
			
		case R.id.more_close_iv:
			moreOpenButton.setVisibility(View.VISIBLE);
			moreCloseButton.setVisibility(View.GONE);
			moreContainer.setVisibility(View.GONE);
			break;
			
		case R.id.baoming_rl:
			
			// A guest is sent to login with sign "go_back" and no enrollment starts; the user has
			// to tap again after logging in.
			if (!session.isLogined()) {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				loginIntent.putExtra("sign", "go_back");
				this.startActivity(loginIntent);
				break;
			}
			
		
			String elemtwoString = piaoNumInput.getText().toString();
			// An empty count is refused with a toast; a non-empty value goes on to parseInt below.
			if (AppUtils.isEmptyString(elemtwoString) )
			{
				Toast.makeText(this, "至少要购买一张票", Toast.LENGTH_SHORT).show();
				break;
			}
			
			
			if (activityList == null || activityList.size() <= 0) break;
			String time = AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getStartTime()) +" 至 "+
	                AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime());
			// The paid path passes the ticket count, Type and Postage to EnrollPiaoActivity, with
			// isTuanGou fixed to false.
			Intent intent = new Intent(this, EnrollPiaoActivity.class);
			intent.putExtra("classId", "-1");
			intent.putExtra("activityId", ((ActivityItem)activityList.get(0)).getActivityId());
			intent.putExtra("groupprice",((ActivityItem)activityList.get(0)).getGroupPrice());
			intent.putExtra("rawprice", ((ActivityItem)activityList.get(0)).getRawPrice());
			intent.putExtra("agencyName", ((ActivityItem)activityList.get(0)).getAgencyName());
			intent.putExtra("activityTime", time);
			intent.putExtra("sign", "activity_enroll");
			
			intent.putExtra("activityTitle", ((ActivityItem)activityList.get(0)).getTitle());
            
			intent.putExtra("isTuanGou", false);
			intent.putExtra("CanPay", ((ActivityItem)activityList.get(0)).getCanPay());
			// parseInt throws if the field holds text that is not an integer.
			intent.putExtra("PiaoNum", Integer.parseInt(elemtwoString));
			intent.putExtra("Type", ((ActivityItem)activityList.get(0)).getType());
			intent.putExtra("Postage", ((ActivityItem)activityList.get(0)).getPostage());
			this.startActivity(intent);
			
			break;
			
			
		case R.id.free_baoming_rl:
			
			if (!session.isLogined()) {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				loginIntent.putExtra("sign", "go_back");
				this.startActivity(loginIntent);
				break;
			}
			
			if (activityList == null || activityList.size() <= 0) break;
			String time2 = AppUtils.getFirstWord( ((ActivityItem)activityList.get(0)).getStartTime() ) +" 至 "+
	                AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime());
			// The free path uses EnrollActivity and sends no ticket count, Type, Postage or
			// isTuanGou. The typed count is ignored here.
			Intent enrollIntent = new Intent(this, EnrollActivity.class);
			enrollIntent.putExtra("classId", "-1");
			enrollIntent.putExtra("activityId", ((ActivityItem)activityList.get(0)).getActivityId());
			enrollIntent.putExtra("groupprice",((ActivityItem)activityList.get(0)).getGroupPrice());
			enrollIntent.putExtra("rawprice", ((ActivityItem)activityList.get(0)).getRawPrice());
			enrollIntent.putExtra("agencyName", ((ActivityItem)activityList.get(0)).getAgencyName());
			enrollIntent.putExtra("activityTime", time2);
			enrollIntent.putExtra("activityTitle", ((ActivityItem)activityList.get(0)).getTitle());
			enrollIntent.putExtra("sign", "activity_enroll");
		
			enrollIntent.putExtra("CanPay", ((ActivityItem)activityList.get(0)).getCanPay());
			
			
			this.startActivity(enrollIntent);
			
			break;
			
		case R.id.map_iv:
			
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
				return;
			}
			
			// The map screen takes a list, so the single agency built below is wrapped in a
			// one-element list.
			List agencyList = new ArrayList<>();
			agencyList.clear();
			
			if (activityList == null || activityList.size() <= 0) break;
			
			AgencyInfo tempAgency = new AgencyInfo();
	
			tempAgency.setLongitude(((ActivityItem)activityList.get(0)).getLongitude());
			tempAgency.setLatitude(((ActivityItem)activityList.get(0)).getLatitude());
			tempAgency.setAgencyName(((ActivityItem)activityList.get(0)).getAgencyName());	
			tempAgency.setTitle(((ActivityItem)activityList.get(0)).getTitle());
			tempAgency.setAddress(((ActivityItem)activityList.get(0)).getAddress());
			tempAgency.setPhone(((ActivityItem)activityList.get(0)).getPhone());
			
			agencyList.add(tempAgency);
			
			Intent i = new Intent(this,  AgencyMapActivity.class);
			// The cast works because ArrayList implements Serializable; its AgencyInfo element
			// must also be serializable for the extra to be delivered.
			i.putExtra("agencyData", (Serializable)agencyList);
			i.putExtra("title", "活动地图");
			i.putExtra("sign", "detail_map");
			this.startActivity(i);
			
			
			break;
	
		}
	}
	
	private void loadData()
	{
	    
        // The dialog is created on the UI thread before the background thread starts.
        showLoading();
		
		PiaoDetailLoadThread  thread = new PiaoDetailLoadThread(this);
	    thread.start();
		
	}
	
	
	// loads the activity detail from the server, or from the cached file when offline
	protected List startSessionCheck() {
		// This local list hides the field of the same name; the result is only returned, never
		// stored in the field.
		List   activityList = new ArrayList<>();

		// The query carries the activity id, the encrypted user id and the status field.
		String url = "http://www.service.example:8086/app/"
				+ "activityInterface.do?activitydetail"
				+ "&activity="+activityId
				+ "&user=" + userId
				+ "&status=" +status
				+ "&abc=YOUR_API_KEY";
		String     data = "";
		// This does blocking network and file I/O, so it must not run on the main thread.
		if (AppUtils.isNetworkConnected(this)){
			data = new ApiClient().httpGetText(url);
			
			// The cache is written only for a non-empty response, so a failed fetch never replaces
			// earlier cached text.
			if (data != null && !data.equals("")) {
				ApiClient.saveTextToFile("activity_data_" + activityId, data, ".txt");
			}
		}
		else {
			// Offline, the same "activity_data_" + id + ".txt" name is read from
			// Constants.learnDir.
			data = ApiClient.readFileText(Constants.learnDir + "activity_data_" + activityId + ".txt");

		}
		// Online with an empty or failed fetch, the cache is not read; an empty list comes back
		// either way.
		if (data == null || data.equals("")) {
			return   activityList;
		}
		
		activityList = new ApiClient().parseActivityDetail( data);
		
	
		return activityList;
	}
	

	
	public void showLoading() {
		try 
		{
		    // Each call replaces the loadingDialog field. If creating or showing the dialog
		    // throws, the error is printed and loading goes on with no dialog.
		    loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
		    loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
