/*
 * Shows the details of one agency class. onCreate encrypts the class and user ids and wires up the
 * views. It then starts two background loads: the class-detail request in startSessionCheck and
 * the comment load in startBackgroundLoad. bindClassData fills the price, discount, state and
 * enrollment count from the first entry of classList. showComments rebuilds the comment list and
 * decides whether pulling for more is still allowed. When a class can only be booked, enrollment
 * data comes from a separate AsyncTask, and messageHandler is told when that task has a result.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.Course;
import com.peldetra.adapter.CommentAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.MyListView;

public class AgencyClassDetailsActivity extends BaseActivity {

	/**
	 * The encrypted ids are computed once in onCreate and reused in every request URL. commentUrl
	 * and commentResponse keep the last comment request and its raw reply.
	 */
	private String classId, encryptedClassId, encryptedUserId, commentUrl, commentResponse;
	private TextView classNameText, priceText, discountPriceText, discountText, typeText, noCommentText, agencyText, 
	                 addressText, totalHoursText, stateText;
	ScaledDialog classDialog;
	ArrayList classList;
	TextView recruitNumText, noDataView;
	private UserPrefs session;
	private MyListView commentListView;
	/**
	 * newComments holds the latest page and allComments the list that is displayed; showComments
	 * compares their sizes to pick the scroll position. agencyOrders is filled by
	 * LoadAgencyOrdersTask.
	 */
	List newComments, allComments, agencyOrders;
	/**
	 * page is the comment page number sent in the request. selectedIndex picks the course that
	 * showClassDialog displays, so it must be a valid index into the first class's course list.
	 */
	int page = 1, selectedIndex;
	/**
	 * Starts as false, so startBackgroundLoad shows no loading dialog unless this flag has been
	 * set first.
	 */
	Boolean showLoading = false;
	String agencyId;
	private ImageView backButton, homeButton;
	ProgressDialog loadingDialog;
	ListView infoListView;
	private SimpleDateFormat dateFormat;
	private PullToRefreshScrollView pullToRefreshView;
	private LinearLayout ourPriceLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.agency_class_details);
		AppUtils.showNoNetworkToast(this);
		classId = getIntent().getStringExtra("classID");
		// If encryption throws, the trace is printed and setup continues. dateFormat is created
		// inside the same try, so it stays null when encryption fails first.
		try {
			encryptedClassId = DesCipher.encrypt(classId, "YOUR_KEY");
			session = new UserPrefs(this);
			encryptedUserId = DesCipher.encrypt(session.getUserId(),
					"YOUR_KEY");
			dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		pullToRefreshView = (PullToRefreshScrollView) this.findViewById(R.id.agency_class_pull2refresh);
		// Only a pull at the bottom triggers the refresh listener; showComments later switches
		// this between PULL_FROM_END and DISABLED.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));

		classNameText = (TextView) findViewById(R.id.agcd_classsname_tv);
		priceText = (TextView) findViewById(R.id.agcd_price_tv);
		discountPriceText = (TextView) findViewById(R.id.agcd_acyprice_tv);
		discountText = (TextView)findViewById(R.id.agcd_discount_tv);
		typeText = (TextView) findViewById(R.id.agcd_type_tv);
		stateText = (TextView) findViewById(R.id.agcd_state_tv);
		recruitNumText = (TextView) findViewById(R.id.agcd_recruitNum_tv);
		// This default count stays until bindClassData writes a summed count.
		recruitNumText.setText("0人");
		agencyText = (TextView) findViewById(R.id.agcd_acy_tv);
		addressText = (TextView) findViewById(R.id.agcd_address_tv);
		totalHoursText = (TextView)findViewById(R.id.agcd_totalclass_tv);
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		infoListView = (ListView) findViewById(R.id.agcd_info_lv);
		noCommentText = (TextView) findViewById(R.id.no_comment_info_tv);
		commentListView = (MyListView) findViewById(R.id.comment_list_lv);
		noDataView = (TextView) findViewById(R.id.none_data_tv);
		ourPriceLayout = (LinearLayout) findViewById(R.id.our_price_layout);
		backButton
				.setOnClickListener(new DetailsBackClickListener(this));
		homeButton
				.setOnClickListener(new DetailsBroadcastClickListener(this));
		// The detail request is started before the comment load, and each runs on its own thread.
		startSessionCheck();
		infoListView.setOnItemClickListener(new DetailsItemSelectListener(this));
		startBackgroundLoad();
		
		agencyText.setOnClickListener(new ClassDetailsClickListener());
		classNameText.setOnClickListener(new ClassDetailsClickListener());
	}

	/**
	 * Shows the loading dialog, then requests the class detail with the encrypted user and class
	 * ids on a DetailsLoadThread; the method returns without waiting.
	 */
	public void startSessionCheck() {
				showLoadingDialog();
				String loadPath = "http://www.learning.example:8086/learnapp/agencyclass.do?classdetail&userID="
						+ encryptedUserId
						+ "&classid=" + encryptedClassId
						+ "&abc=YOUR_APP_CODE";
				DetailsLoadThread loadThread = new DetailsLoadThread(this, loadPath);
				loadThread.start();
	}

	/**
	 * Reads only the first entry of classList. The state label is chosen in this order: canEnroll
	 * "1", then canBook "1" (which also hides agency_class_layout), then the first course status
	 * found, else the no-state label. An empty list shows a toast and closes the screen.
	 */
	public void bindClassData() {
		String joinStatus = "";
		if (classList.size() != 0) {
			classNameText.setText(((ClassInfo) classList.get(0)).getClassName());
			// The own-price row is hidden when the agency price is null, empty or exactly "0".
			if(((ClassInfo) classList.get(0)).getAgencyPrice() == null || ((ClassInfo) classList.get(0)).getAgencyPrice().equals("") || ((ClassInfo) classList.get(0)).getAgencyPrice().equals("0")){	
				ourPriceLayout.setVisibility(View.GONE);
			} else {	
				discountPriceText.setText("￥"+ ((ClassInfo) classList.get(0)).getAgencyPrice());		
				ourPriceLayout.setVisibility(View.VISIBLE);
			}
			// The main price falls back from the agency price to the list price. For example,
			// agency "" and price "120" shows ￥120, and if neither is positive dashes are shown.
			if (((ClassInfo) classList.get(0)).getAgencyPrice() != null && !((ClassInfo) classList.get(0)).getAgencyPrice().equals("") && Float.parseFloat(((ClassInfo) classList.get(0)).getAgencyPrice()) > 0) {	
				priceText.setText("￥"+((ClassInfo) classList.get(0)).getAgencyPrice());	
			} else if (((ClassInfo) classList.get(0)).getPrice() != null && !((ClassInfo) classList.get(0)).getPrice().equals("") && Float.parseFloat(((ClassInfo) classList.get(0)).getPrice()) > 0) {	
				priceText.setText("￥"+((ClassInfo) classList.get(0)).getPrice());	
			} else {
				priceText.setText("----");
			}
			typeText.setText(((ClassInfo) classList.get(0)).getType());
			if (((ClassInfo) classList.get(0)).getCourses() != null) {
				// Scans courses in order and stops at the first with status "2" or "1". For
				// example, statuses 0, 1, 2 give "1", because the loop breaks at the second
				// course.
				for (int i = 0; i < ((ClassInfo) classList.get(0)).getCourses()
						.size(); i++) {
					Course course = ((ClassInfo) classList
							.get(0)).getCourses().get(i);
					if (course.getStatus().equals("2")) {
						joinStatus = "2";
						break;
					} else if (course.getStatus().equals("1")) {
						joinStatus = "1";
						break;
					}
				}
			}
			if (((ClassInfo) classList.get(0)).getCanEnroll().equals("1")) {
				stateText.setText("可报名");
			} else if (((ClassInfo) classList.get(0)).getCanBook().equals("1")) {
				stateText.setText("可预订");
		        findViewById(R.id.agency_class_layout).setVisibility(View.GONE);

			} else if (joinStatus.equals("2")) {
				stateText.setText("正开课");
			} else if (joinStatus.equals("1")) {
				stateText.setText("待开课");
			} else {
				stateText.setText("无状态");
			}
			// Classes that cannot be booked total their student counts here. Bookable ones instead
			// load the agency's orders, and the result is signalled through messageHandler.
			if (!((ClassInfo) classList.get(0)).getCanBook()
					.equals("1")) {
				int numSum = 0;
				// The null check sits in the loop condition, so a class with no course list sums
				// to 0. Counts "3" and "5" give 8.
				for (int i = 0; ((ClassInfo) classList.get(0)).getCourses() != null && i < ((ClassInfo) classList.get(0))
						.getCourses().size(); i++) {
					numSum = numSum
							+ Integer
									.valueOf(((ClassInfo) classList
											.get(0)).getCourses().get(i)
											.getStudentCount());
				}
				recruitNumText.setText(numSum + "人");
			} else{
				LoadAgencyOrdersTask loadCommentTask = new LoadAgencyOrdersTask(
						((ClassInfo) classList.get(0)).getAgencyId());
				loadCommentTask.execute();
			}
			agencyText.setText(((ClassInfo) classList.get(0))
					.getAgencyName());
			addressText.setText(((ClassInfo) classList.get(0))
					.getAddress());
			totalHoursText.setText(((ClassInfo) classList.get(0)).getTotalHours()+"课时");
			String priceFull = ((ClassInfo) classList.get(0)).getAgencyPrice();
			String price = ((ClassInfo) classList.get(0)).getPrice();
			// The discount is agency price divided by list price, times ten, with one decimal: 80
			// and 100 give 8.0. Values of 10 or more, or under 0.1, hide the label. A list price
			// of 0 gives an infinite ratio, which is hidden as well.
			if(priceFull!=null && !priceFull.equals("") && Float.parseFloat(priceFull)>0
					&& price!=null && !price.equals("")) {
				double priceN = Double.parseDouble(priceFull);
				double priceM = Double.parseDouble(price);
				double discountNum = priceN/priceM*10;
				DecimalFormat df = new DecimalFormat("0.0");
				if (discountNum>=10 || discountNum<0.1){
					discountText.setVisibility(View.GONE);
				} else {
					discountText.setVisibility(View.VISIBLE);
					discountText.setText(df.format(discountNum)+"折");
				}
			} else {
				discountText.setVisibility(View.GONE);
			}
		} else {
			Toast toast = Toast.makeText(this, "暂无信息！",
					Toast.LENGTH_SHORT);
			toast.show();
			finish();
		}
	}

	
	/**
	 * Starts the comment load on a PageLoadThread; the dialog appears only when showLoading is
	 * true.
	 */
	final void startBackgroundLoad() {
		if (showLoading) {
			showLoadingDialog();
		}
		Thread backRunnable = new PageLoadThread(this);
		backRunnable.start();
	}

	/**
	 * httpGetText returns the reply text directly, so this belongs on a background thread. It
	 * requests page number page with 20 items and sends the previously stored time. It then stores
	 * the current time before parsing, so the next call sends this call's time.
	 */
	final List fetchComments() {
		List comments = new ArrayList();
		commentUrl = "http://www.learning.example:8086/learnapp/agencyComment.do?classcomments&classId="
				+ encryptedClassId
				+ "&page=" + page + "&size=20"
				+ "&abc=YOUR_APP_CODE"
				+ "&date="
				+ URLEncoder.encode(session.getTime());
		ApiClient client1 = new ApiClient();
		commentResponse = client1.httpGetText(commentUrl);
		session.saveTime(dateFormat.format(new Date()));
		ApiClient client = new ApiClient();
		comments = client.parseCommentsWithNick(commentResponse);
		return comments;
	}

	/**
	 * Rebuilds the adapter over allComments on each call. A page of 20 or more keeps pull-to-load
	 * at the end enabled; a shorter page disables it, treating that page as the last.
	 */
	final void showComments() {
		if(allComments != null && allComments.size()>0) {
			if (newComments.size()>=20){
				pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			CommentAdapter aad = new CommentAdapter(this, allComments, commentListView);
			commentListView.setAdapter(aad);
			// After any load except page 2, scrolls to the row just before the newly added ones:
			// 40 total with 20 new selects row 19.
			if (page != 2) {
	                	if (newComments != null) {
	                		 commentListView.setSelection(allComments.size()- newComments.size()-1);
	               
		                } else {
		                	commentListView.setSelection(0);
		                }
		        }
			noCommentText.setVisibility(View.GONE);
		} else {
			noCommentText.setVisibility(View.VISIBLE);
		}
		// Ends the refresh spinner on both branches, including when there are no comments.
		pullToRefreshView.onRefreshComplete();
	}

	/**
	 * Handlers created during construction are bound to the main looper, so Runnables posted to
	 * them run on the UI thread.
	 */
	final Handler refreshHandler = new Handler();

	final Runnable refreshRunnable = new DetailsUpdateRunnable(this);
	
	final Handler updateHandler = new Handler();

	final Runnable updateRunnable = new DetailsRefreshRunnable(this);

	/**
	 * Builds a new dialog on each call and fills it from the course at selectedIndex in the first
	 * class. Status "1" and "2" map to the waiting and running labels, and any other status maps
	 * to the no-state label.
	 */
	public void showClassDialog() {
		classDialog = new ScaledDialog(this,
				R.layout.ag_class_detail_dialog, R.style.Theme_dialog);
		classDialog.show();
		TextView classname = (TextView) classDialog
				.findViewById(R.id.agDialog_classname_tv);
		TextView teacher = (TextView) classDialog
				.findViewById(R.id.agDialog_teacher_tv);
		TextView state = (TextView) classDialog
				.findViewById(R.id.agDialog_state_tv);
		TextView count = (TextView) classDialog
				.findViewById(R.id.agDialog_count_tv);
		TextView startTime = (TextView) classDialog
				.findViewById(R.id.agDialog_starTime_tv);
		TextView onTime = (TextView) classDialog
				.findViewById(R.id.agDialog_onTime_tv);
		TextView notes = (TextView) classDialog
				.findViewById(R.id.agDialog_notes_tv);
		TextView remark = (TextView) classDialog
				.findViewById(R.id.agDialog_remark_tv);
		ImageView closeButton = (ImageView) classDialog
				.findViewById(R.id.close_iv);
		classname.setText(((ClassInfo) classList
				.get(0)).getCourses().get(selectedIndex).getName());
		if (((ClassInfo) classList.get(0)).getCourses()
				.get(selectedIndex).getStatus().equals("1")) {
			state.setText("待开课");
		} else if (((ClassInfo) classList
				.get(0)).getCourses().get(selectedIndex).getStatus().equals("2")) {
			state.setText("正开课");
		} else {
			state.setText("无状态");
		}
		teacher.setText(((ClassInfo) classList
				.get(0)).getCourses().get(selectedIndex).getTeacher());
		count.setText(((ClassInfo) classList.get(0))
				.getCourses().get(selectedIndex).getStudentCount() + "人");
		startTime.setText(((ClassInfo) classList
				.get(0)).getCourses().get(selectedIndex).getStartTime());
		onTime.setText("");
		onTime.setText(((ClassInfo) classList.get(0))
				.getCourses().get(selectedIndex).getClassTime());
		notes.setText(((ClassInfo) classList.get(0))
				.getCourses().get(selectedIndex).getNoteCount() + "条");
		remark.setText(((ClassInfo) classList.get(0))
				.getCourses().get(selectedIndex).getRemarkCount() + "条");
		closeButton.setOnClickListener(new DetailsDismissClickListener(this));
	}
	
	/**
	 * Any failure to show the dialog is swallowed, so the load that called this still starts. Each
	 * call replaces the previous loadingDialog reference.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fetches the agency's orders with status 2 in the background. When parsing produced a list,
	 * it sends message 1 to messageHandler.
	 */
	class LoadAgencyOrdersTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Shadows the activity's agencyId field; it holds the plain id, which is encrypted when
		 * the request is built.
		 */
		private String agencyId;
		
		public LoadAgencyOrdersTask(String edId) {
			this.agencyId = edId;
		}

		protected Void doInBackground(Void... arg0) {
            try {
            	String path = "http://www.learning.example:8086/learnapp/agencyclass.do?agencyordertclass&agencyid="
				+ DesCipher.encrypt(agencyId,"YOUR_KEY")
				+ "&status=2"
				+ "&abc=YOUR_APP_CODE";
            	ApiClient client = new ApiClient();
				String response = client.httpGetText(path);
				client = new ApiClient();
				agencyOrders = client.parseSystemOrders(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} 
			
		/**
		 * Runs on the UI thread after doInBackground and hands off to onOrdersLoaded.
		 */
		protected void onPostExecute(Void unused) {
			onOrdersLoaded(unused);
		}
		
		protected void onOrdersLoaded(Void unused) {
			super.onPostExecute(unused);
			if (agencyOrders != null) {
				Message message = new Message();
				message.what = 1;
				messageHandler.sendMessage(message);
			}
		}
	}
	
	/**
	 * Initialised when the activity is constructed, before onCreate runs, so it exists before any
	 * orders task is started.
	 */
	private Handler messageHandler = new MemberCountHandler(this);
	
	/**
	 * One listener type serves both the agency view and the class-name view, choosing the target
	 * screen by view id. Either opens a screen only when the network is connected and otherwise
	 * shows a long toast. Both read the first entry of classList.
	 */
	class ClassDetailsClickListener implements View.OnClickListener {
	    
		public ClassDetailsClickListener(){	
		}
		
		@Override
		public void onClick(View view){	
			switch(view.getId()){	
			case R.id.agcd_acy_tv:	
				if(AppUtils.isNetworkConnected(getApplicationContext())){			
					Intent intent = new Intent(
							AgencyClassDetailsActivity.this,
							AgencyDetailsActivity.class);
					intent.putExtra("agencyId", ((ClassInfo) classList.get(0)).getAgencyId());
					startActivity(intent);  
				}else{		  
					Toast.makeText(AgencyClassDetailsActivity.this,
							R.string.intent_f, Toast.LENGTH_LONG).show(); 
				}
				break;
			
			case R.id.agcd_classsname_tv:	
				if(AppUtils.isNetworkConnected(getApplicationContext())){			
					Intent sdintent = new Intent(
							AgencyClassDetailsActivity.this,
							SubjectDetailsActivity.class);
					sdintent.putExtra("classId", ((ClassInfo) classList.get(0)).getClassId());
					startActivity(sdintent);  
				}else{		  
					Toast.makeText(AgencyClassDetailsActivity.this,
							R.string.intent_f, Toast.LENGTH_LONG).show(); 
				}
				break;
			default:
			    break;
			}
		}	
	}
	
}
