/*
 * Lets a user add class times to a schedule, either picking from the user's own classes when the
 * isTeacher extra is set or searching classes by keyword otherwise. Three wheels pick a day in the
 * current or next calendar year, plus an hour and a minute. The add button checks the strings in
 * selectedTimes against the current-time fields and posts them as JSON through
 * AddScheduledSubmitTask. Search and class-detail loads run in AsyncTasks whose onPostExecute
 * fills the shared dialogList and moves searchStage between 1 (class list) and 2 (class detail).
 * Other UI updates go through uiHandler as numbered messages.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.AddsListAdapter;
import com.peldetra.adapter.SearchClassAdapter;
import com.peldetra.adapter.SearchClassAdapter2;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.ClassInfoItem;
import com.peldetra.model.Course;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.CalendarUtil;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.HttpMultipartUploader;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.NumericWheelAdapter;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑课程表
 * 
 */
public class AddStudentScheduledActivity extends BaseActivity {
	private ImageView addButton,searchButton;
	WheelView hourWheel,minuteWheel,dateWheel;
	private Calendar calendar;
	DecimalFormat twoDigitFormat;
	AddsListAdapter scheduleAdapter;
	UserPrefs userInfo;
	private RelativeLayout titleLayout;
	EditText classNameInput;
	ScaledDialog searchDialog;
	List searchResults;
	ClassInfo classDetail;
	SearchClassAdapter2 searchAdapter;
	SearchClassAdapter classAdapter;
	List<Course> timeSlots;
	private int year,month,day;
	LinearLayout timePanel;
	private int hour,minute;
	private LinearLayout dateLayout,addsLayout;
	ScaledDialog classDialog;
	ArrayList<ClassInfoItem> teacherClasses;
	private ProgressDialog loadingDialog;
	String teacherSystemId,classId,systemId;
	private String userId,area;
	ListView dialogList,scheduleList;
	TeacherClassAdapter teacherClassAdapter;
	SearchClassAdapter adapter4;
	TextView agencyNameText,classSystemText,teacherText,addressText,titleText,searchTitleText,dialogTitleText;
	private ImageView backImg,doneImg;
	/**
	 * searchStage selects what a dialog shows and how SearchClassTask parses a reply: 1 for a
	 * class list, 2 for one class's detail. The tasks and the back and close buttons toggle it.
	 */
	int searchStage=1;
	/**
	 * Each entry is a string split on single spaces: token 0 is a hyphenated year-month-day and
	 * token 2 is hour:minute. The add, date-panel and done buttons read it, and a successful
	 * submit clears it.
	 */
	ArrayList selectedTimes=new ArrayList();
	boolean isBusy=false, isLoaded=false;
	/**
	 * initWheels fills these parallel arrays with one entry per day of the current and next
	 * calendar year, all in the same order.
	 */
	private String[] dateValues = null;
	private String[] textValues = null;
	String[] dateFullLabels = null;
	/**
	 * Receives what codes 1 and 2 from openSearchDialog and 4 from the date panel button.
	 */
	Handler uiHandler=new AddStudentScheduledHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_schedule1);
		
		AppUtils.showNoNetworkToast(this);
		
		ScheduleActivity.needRefresh=false;
		addButton=(ImageView)findViewById(R.id.as_add_iv);
		addButton.setVisibility(View.VISIBLE);
		// Each clickable view gets its own ClickHandler instance, and all of them share one switch
		// on the view id.
		addButton.setOnClickListener(new ClickHandler());
		titleText=(TextView)findViewById(R.id.add_schedule_name);
		titleLayout=(RelativeLayout)findViewById(R.id.add_schedule_layout);
		searchButton=(ImageView)findViewById(R.id.as_search_iv);
		searchButton.setOnClickListener(new ClickHandler());
		classNameInput=(EditText)findViewById(R.id.as_classname_et);
		agencyNameText=(TextView)findViewById(R.id.as_agencyname_tv);
		classSystemText=(TextView)findViewById(R.id.as_classsystem_tv);
		teacherText=(TextView)findViewById(R.id.as_teacher_tv);
		addressText=(TextView)findViewById(R.id.as_address_tv);
		addsLayout=(LinearLayout)findViewById(R.id.adds_ll);
		backImg=(ImageView)findViewById(R.id.adds_return_iv);
		backImg.setOnClickListener(new ClickHandler());
		dateLayout=(LinearLayout)findViewById(R.id.adds_date_ll);
		dateLayout.setOnClickListener(new ClickHandler());
		scheduleList=(ListView)findViewById(R.id.adds_lv);
		timePanel=(LinearLayout)findViewById(R.id.time_ll);
		titleText.setOnClickListener(new ClickHandler());
		doneImg=(ImageView)findViewById(R.id.as_done_iv);
		doneImg.setOnClickListener(new ClickHandler());
		// initWheels runs before user data is read, so the wheels and the current-time fields
		// exist even if the encryption below fails.
		initWheels();
		userInfo=new UserPrefs(this);
		// userId is the DES-encrypted user id that every request sends. If encryption throws,
		// userId stays null, area may stay unset, and the teacher load below is skipped.
		try {
			userId=DesCipher.encrypt(userInfo.getUserId(), "YOUR_DES_KEY");
			// An empty stored area id falls back to a fixed area code.
			area = userInfo.getAreaId().equals("") ? "310100" :userInfo.getAreaId() ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		// isTeacher chooses between the title text with the teacher class load and the keyword
		// search layout.
		if(getIntent().getExtras().getBoolean("isTeacher")){
			titleText.setVisibility(View.VISIBLE);
			if(userId!=null){
				new GetTeacherScheduledTask().execute();
			}
		}
		else{
			titleLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initWheels(){
		// Captures the current moment into year, month (1-based), day, hour and minute. The add
		// button later compares chosen times against these fields.
		this.calendar=Calendar.getInstance();
		this.calendar.setTimeInMillis(System.currentTimeMillis());
		hour=calendar.get(Calendar.HOUR_OF_DAY);
		minute=calendar.get(Calendar.MINUTE);
		month=calendar.get(Calendar.MONTH)+1;
		year=calendar.get(Calendar.YEAR);
		day=calendar.get(Calendar.DATE);
		CalendarUtil util=new CalendarUtil();
		dateWheel=(WheelView)findViewById(R.id.data);
		hourWheel=(WheelView)findViewById(R.id.hour);
		minuteWheel=(WheelView)findViewById(R.id.mins);
		
		twoDigitFormat=new DecimalFormat("00");//每2位显示
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// The first pass only counts days and finds today's index. n runs over every day from the
		// start of this year to the end of next year, and today is its zero-based position; for
		// example, the third day of the first month gives index 2.
		int today=0;
		int n=0;
		for (int i = year; i < year+2; i++) {
			for (int j = 1; j <= 12; j++) {
				for (int k = 1; k <= util.daysInMonth(i, j); k++) {
					n++;
					if(i==year&&j==month&&k==day){
						today=n-1;
					}
				}
			}	
		}
		// The arrays are sized from the first pass, so the second pass fills exactly n entries in
		// the same day order.
		dateValues = new String[n];
		textValues = new String[n];
		dateFullLabels = new String[n];
		int m=0;
		Date d=null;
		String dateStr;
		int yCount=2;
		int startYear=year;
		for (int i = startYear; i < startYear+yCount; i++) {
			for (int j = 1; j <= 12; j++) {
				for (int k = 1; k <= util.daysInMonth(i, j); k++) {
					// The month and day are not padded, which the yyyy-MM-dd parser still accepts
					// because hyphens separate the fields. d is used only for the weekday label.
					dateStr=i+"-"+j+"-"+k;
					try {
						d=sdf.parse(dateStr);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// For month 3, day 5 the entries are " 3-5 " plus the weekday, year-3-05, and
					// year-3-05 plus the weekday. The month stays unpadded while the day is two
					// digits.
					dateValues[m]=" "+j+"-"+k+" "+AppUtils.getChineseWeekday(d);
					textValues[m]=i+"-"+j+"-"+twoDigitFormat.format(k);
					dateFullLabels[m]=i+"-"+j+"-"+twoDigitFormat.format(k)+" "+ AppUtils.getChineseWeekday(d);
					m++;
				}
			}													
		}
		// Cyclic wheels wrap around, so scrolling past the last day of next year returns to the
		// first day of this year.
		dateWheel.setAdapter(new ArrayWheelAdapter(dateValues));
		dateWheel.setLabel("");
		dateWheel.setCyclic(true);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		hourWheel.setLabel("");
		hourWheel.setCyclic(true);
		minuteWheel.setAdapter(new NumericWheelAdapter(0,59,"%02d"));
		minuteWheel.setLabel("");
		minuteWheel.setCyclic(true);
		// The hour and minute adapters start at 0, so each value is also its item index.
		dateWheel.setCurrentItem(today);
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
		// One listener of each kind is shared by all three wheels.
		WheelChangeListener scrollListener=new WheelChangeListener(this);
		dateWheel.addScrollingListener(scrollListener);
		hourWheel.addScrollingListener(scrollListener);
		minuteWheel.addScrollingListener(scrollListener);
		WheelScrollListener changeListener=new WheelScrollListener(this);
		dateWheel.addChangingListener(changeListener);
		hourWheel.addChangingListener(changeListener);
		minuteWheel.addChangingListener(changeListener);
	}

	private void openSearchDialog(int state) {
		// The class dialog is built once and reused. The lookups and listeners below are redone on
		// every call, and dialogList is repointed at this dialog's list.
		if(classDialog==null){
			classDialog=new ScaledDialog(this, R.layout.search_class, R.style.Theme_dialog);
		}
		dialogTitleText=(TextView)classDialog.findViewById(R.id.area_center_tv);
		ImageView cancelBtn=(ImageView) classDialog.findViewById(R.id.sc_close_iv);
	    ImageView backBtn=(ImageView) classDialog.findViewById(R.id.sc_back_iv);
	    dialogList=(ListView) classDialog.findViewById(R.id.sc_lv);
	    cancelBtn.setOnClickListener(new ClickHandler());
	    backBtn.setOnClickListener(new ClickHandler());
	    dialogList.setOnItemClickListener(new ScheduleItemClickListener(this));
	    // uiHandler fills the dialog's content rather than this method: what 1 for stage 1, what 2
	    // for any other stage.
	    if(searchStage==1){
	    	Message msg=new Message();
	    	msg.what=1;
	    	uiHandler.sendMessage(msg);
	    }
	    else{
	    	Message msg=new Message();
	    	msg.what=2;
	    	uiHandler.sendMessage(msg);
	    }
	    classDialog.setOnKeyListener(new DialogBackKeyListener(this));
	}
	
	//搜索课程
	public void startSessionCheck(){
		// A fresh search dialog is built for each search. Only SearchClassTask shows it, once
		// results arrive, and dialogList is repointed to its list.
		searchDialog=new ScaledDialog(this, R.layout.search_class, R.style.Theme_dialog);
		searchTitleText=(TextView)searchDialog.findViewById(R.id.area_center_tv);
		ImageView cancelBtn=(ImageView) searchDialog.findViewById(R.id.sc_close_iv);
	    ImageView backBtn=(ImageView) searchDialog.findViewById(R.id.sc_back_iv);
	    dialogList=(ListView) searchDialog.findViewById(R.id.sc_lv);
	    searchTitleText.setText(R.string.teacher_addclass_name);
	    // These buttons use their own listeners instead of ClickHandler, so the sc_back_iv and
	    // sc_close_iv cases there act only on the class dialog.
	    cancelBtn.setOnClickListener(new DismissDialogClickListener2(this));
	    backBtn.setOnClickListener(new ToggleClassListClickListener(this));
	    // Stage 1 makes SearchClassTask parse the reply as a class list.
	    searchStage=1;
	    // The typed keyword is URL-encoded untrimmed, and area comes from onCreate.
	    String url="http://www.school.example:8086/schoolapp/agencyclass.do?searchclasses&keyword="+URLEncoder.encode(classNameInput.getText().toString())+"&area="+area+"&type=-1&abc=YOUR_API_TOKEN";
	    new SearchClassTask(url).execute();
		// Setting the listener after execute is enough, because results only reach the list in
		// onPostExecute on the main thread.
		dialogList.setOnItemClickListener(new ClassItemClickListener(this));
	}
	
	public void showLoading(){
		// Each call replaces loadingDialog, so a task's onPostExecute dismisses only the most
		// recent one. Failures while showing are printed and ignored.
		try {
			loadingDialog=new LoadingDialog(AddStudentScheduledActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		e.printStackTrace();}
	}
	
	/**
	 * Fetches one class's detail by its encrypted id into classDetail, then opens the class dialog
	 * at the detail stage.
	 */
	class ClassDetailTask extends AsyncTask<Void, Void, Void>{
		private String encryptedClassId;
		private String classId;

		public ClassDetailTask(String classId) {
			super();
			this.classId = classId;
		}

		@Override
		protected Void doInBackground(Void... params) {
				try {
					encryptedClassId=DesCipher.encrypt(classId,"YOUR_DES_KEY");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String url;
				try {
					url = "http://www.school.example:8086/schoolapp/agencyclass.do?classdetail&userID="+userId+"&classid="+encryptedClassId+"&abc=YOUR_API_TOKEN";
				} catch (Exception e) {
					e.printStackTrace();
					url=null;
				}
				String jsonText = new ApiClient().httpGetText(url);
				classDetail = new ApiClient().parseClassDetail(jsonText);
				// searchStage is written on the worker thread before onPostExecute reads it, so
				// the dialog opens at stage 2.
				searchStage=2;
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
			openSearchDialog(searchStage);
		}
		
	}
	
	/**
	 * Loads the user's own classes into teacherClasses and, when parsing yields a list, opens the
	 * class dialog at the current stage.
	 */
	class GetTeacherScheduledTask extends AsyncTask<Void, Void, Void>{
	
		@Override
		protected void onPreExecute() {
			showLoading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url = "http://www.school.example:8086/schoolapp/teacherInterface.do?getTeahcerClassByID&userID="+userId+"&abc=YOUR_API_TOKEN";
			String jsonText = new ApiClient().httpGetText(url);
			teacherClasses = new ApiClient().parseClassInfoList(jsonText);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);		
			if(loadingDialog!=null)
				loadingDialog.dismiss();
					// A null result leaves the dialog unopened, and the title text can only reopen
					// a dialog that already exists.
					if(teacherClasses!=null){
						openSearchDialog(searchStage);		
					}
			}
	}

	/**
	 * 点击事件
	 * 
	 */
	private class ClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {		
			switch (v.getId()) {
				//返回按钮
				case R.id.adds_return_iv:
					finish();
				break;
				//顶部搜索按钮
				case R.id.as_search_iv:
					if(!AppUtils.isNetworkConnected(getApplicationContext())){
						Toast.makeText(getApplicationContext(), R.string.intent_f,
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Whitespace-only keywords are rejected here, although the search itself sends
					// the untrimmed text.
					if(classNameInput.getText().toString().trim().equals("")){
						Toast.makeText(AddStudentScheduledActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
						return;
					}
					startSessionCheck();
				break;
				//顶部添加课程按钮        
				case R.id.as_add_iv:
					// The agency name text must be filled before anything can be added.
					if(agencyNameText.getText().toString().equals("")){
						Toast.makeText(getApplicationContext(), "请选择要添加的课程!", Toast.LENGTH_LONG).show();
						return;
					}
					// Packs the current-time fields into a yyyyMMddHHmm number so that times
					// compare as plain longs. For example, month 3, day 7, hour 9 and minute 5
					// append 03, 07, 09 and 05 after the year.
					StringBuffer sBuffer=new StringBuffer();
					sBuffer.append(year+"");
					if(month<10){
						sBuffer.append("0"+month);
					}
					else{
						sBuffer.append(month+"");
					}
					if(day<10){
						sBuffer.append("0"+day);
					}
					else{
						sBuffer.append(day+"");
					}
					if(hour<10){
						sBuffer.append("0"+hour);
					}
					else{
						sBuffer.append(""+hour);				
					}
					if(minute<10){
						sBuffer.append("0"+minute);
					}
					
					else{
						sBuffer.append(""+minute);
					}
					long time=Long.parseLong(sBuffer.toString());
					if(selectedTimes==null||selectedTimes.size()<=0){
						Toast.makeText(getApplicationContext(), "请添加上课时间!", Toast.LENGTH_LONG).show();
						return;
					}
					// Both branches convert every selected time the same way. The first time
					// earlier than time aborts the whole submit before anything is sent.
					if(getIntent().getExtras().getBoolean("isTeacher")){
						String date="[";
						JSONArray t=new JSONArray();
						String[] s,a,b;
						for (int i = 0; i < selectedTimes.size(); i++) {
							// Rebuilds token 0 (year-month-day) and token 2 (hour:minute) into the
							// same yyyyMMddHHmm shape. The month is padded here, while the day and
							// time parts are appended as stored.
							s=((String)selectedTimes.get(i)).split(" ");
							a=s[0].split("-");
							b=s[2].split(":");
							StringBuffer sBuffer2=new StringBuffer();
							sBuffer2.append(a[0]);
							if(Integer.parseInt(a[1])<10){
								sBuffer2.append("0"+Integer.parseInt(a[1]));
							}
							else{
								sBuffer2.append(a[1]);
							}
							sBuffer2.append(a[2]+b[0]+b[1]);
							if(Long.parseLong(sBuffer2.toString())<time){
								Toast.makeText(AddStudentScheduledActivity.this, "您只能添加当前时间之后的表单", Toast.LENGTH_LONG).show();
								return;
							}
							// Each time becomes an object whose time and date are copied verbatim
							// from tokens 2 and 0.
							JSONObject j=new JSONObject();
							try {
								j.put("time", s[2]);
								j.put("date", s[0]);
								t.put(j);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(i==(selectedTimes.size()-1)){
								date=date+"{\"date\":\""+s[0]+"\",\"time\":\""+s[2]+"\"}";	
							}
							else {
								date=date+"{\"date\":\""+s[0]+"\",\"time\":\""+s[2]+"\"},";	
							}			
						}
						date=date+"]";
						// The payload carries the times, the system id encrypted and then
						// URL-decoded, and userId.
						JSONObject jo=new JSONObject();
						try {
							jo.put("times", t);
							jo.put("systemid", URLDecoder.decode(DesCipher.encrypt(teacherSystemId,"YOUR_DES_KEY"),"utf-8"));
							jo.put("userid", userId);
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							new AddScheduledSubmitTask(jo.toString(),"http://www.school.example:8086/schoolapp/userInterface.do?addTeacherScheduletime").execute();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
					
					else{
						String date="[";
						JSONArray t=new JSONArray();
						String[] s,a,b;
						for (int i = 0; i < selectedTimes.size(); i++) {
							s=((String)selectedTimes.get(i)).split(" ");
							a=s[0].split("-");
							b=s[2].split(":");
							StringBuffer sBuffer2=new StringBuffer();
							sBuffer2.append(a[0]);
							if(Integer.parseInt(a[1])<10){
								sBuffer2.append("0"+Integer.parseInt(a[1]));
							}
							else{
								sBuffer2.append(a[1]);
							}
							sBuffer2.append(a[2]+b[0]+b[1]);
							if(Long.parseLong(sBuffer2.toString())<time){
								Toast.makeText(AddStudentScheduledActivity.this, "您只能添加当前时间之后的表单", Toast.LENGTH_LONG).show();
								return;
							}
							JSONObject j=new JSONObject();
							try {
								j.put("time", s[2]);
								j.put("date", s[0]);
								t.put(j);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(i==(selectedTimes.size()-1)){
								date=date+"{\"date\":\""+s[0]+"\",\"time\":\""+s[2]+"\"}";
								 
							}
							else {
								date=date+"{\"date\":\""+s[0]+"\",\"time\":\""+s[2]+"\"},";
							}
							
						}
						date=date+"]";
						JSONObject jo=new JSONObject();
						try {
							// This payload adds classid and URL-decodes systemId, classId and
							// userId. The task starts inside the try, so a JSON failure skips the
							// submit.
							jo.put("times", t);
							jo.put("systemid", URLDecoder.decode(systemId));
							jo.put("classid", URLDecoder.decode(classId));
							jo.put("userid", URLDecoder.decode(userId));
							new AddScheduledSubmitTask(jo.toString(),"http://www.school.example:8086/schoolapp/userInterface.do?addClassSchedule").execute();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
				break;
				//搜索对话框返回按钮
				case R.id.sc_back_iv:
					// Back steps from class detail (stage 2) to the user's class list. From the
					// list it closes the dialog and leaves stage 2 set.
					if(searchStage==2){
						dialogList.setAdapter(teacherClassAdapter);
						searchStage=1;
						dialogTitleText.setText(R.string.teacher_addclass_name);
					}
					else{
						if(classDialog!=null){
							classDialog.dismiss();
						}
						searchStage=2;
					}
				break;
				//搜索对话框关闭按钮
				case R.id.sc_close_iv:
					if(classDialog!=null){
						classDialog.dismiss();
					}
					dialogList.setAdapter(teacherClassAdapter);
					searchStage=1;
					dialogTitleText.setText(R.string.teacher_addclass_name);
				break;
				//日期选择面板按钮
				case R.id.adds_date_ll:
						// Opening the date panel hides the added-times layout. Pressing again
						// while the panel is open first rejects any duplicate entry by comparing
						// every pair with equals.
						if(addsLayout.isShown()){
							addsLayout.setVisibility(View.GONE);
						}
						if(timePanel.getVisibility()==View.VISIBLE){
							if(selectedTimes.size()>1){
								for (int i = 1; i < selectedTimes.size(); i++) {
									for (int k = 0; k < i; k++) {
										if(selectedTimes.get(k).equals(selectedTimes.get(i))){
											Toast.makeText(AddStudentScheduledActivity.this, "请删除重复添加的上课时间！", Toast.LENGTH_SHORT).show();
											return;
										}
									}
								}
							}		
						}
						else{
							timePanel.setVisibility(View.VISIBLE);
						}
						// Once no duplicate is found, message 4 reaches uiHandler whether the
						// panel was just opened or was already open.
						Message msg=new Message();
						msg.what=4;
						uiHandler.sendMessage(msg);
				break;
				//添加完上课时间的完成按钮
				case R.id.as_done_iv:
					// The same duplicate check guards leaving the time panel. When it passes, the
					// list comes back, the panel hides and adding is enabled.
					if(selectedTimes.size()>1){
						for (int i = 1; i < selectedTimes.size(); i++) {
							for (int k = 0; k < i; k++) {
								if(selectedTimes.get(k).equals(selectedTimes.get(i))){
									Toast.makeText(AddStudentScheduledActivity.this, "请删除重复添加的上课时间！", Toast.LENGTH_SHORT).show();
									return;
								}
							}
						}
					}
					addsLayout.setVisibility(View.VISIBLE);
					timePanel.setVisibility(View.GONE);
					addButton.setEnabled(true);
				break;
				// Reopens the cached class dialog and does nothing if it was never created.
				case R.id.add_schedule_name:
					if(classDialog!=null){
						classDialog.show();
					}		
				break;
				default:
				break;
			}
		}
	}
	
	/**
	 * Fetches a URL and parses it by searchStage: stage 1 expects a class list, stage 2 one
	 * class's detail. searchStage must not change between execute and onPostExecute, or the parse
	 * and the display take different branches.
	 */
	class SearchClassTask extends AsyncTask<Void, Void, Void>{
		private String url;

		public SearchClassTask(String url){
			this.url=url;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(searchStage==1){
				String jsonText=new ApiClient().httpGetText(url);
				searchResults=new ApiClient().parseClassList(jsonText);
			}
			else if(searchStage==2){
				String jsonText=new ApiClient().httpGetText(url);
				classDetail=new ApiClient().parseClassDetail(jsonText);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
			if(loadingDialog!=null){
				loadingDialog.dismiss();
			}
			if(searchStage==1){
				// With results, stage 1 shows them through SearchClassAdapter2 and moves to stage
				// 2. Without results it drops the search dialog and shows a toast.
				if(searchResults!=null&&searchResults.size()>0){
					searchAdapter=new SearchClassAdapter2(AddStudentScheduledActivity.this,searchResults);
					dialogList.setAdapter(searchAdapter);
					if(searchDialog!=null){
						searchDialog.show();
					}
					searchStage=2;
				}
				else{
					if(searchDialog!=null){
						searchDialog.dismiss();
						// Nulling searchDialog keeps a later task from showing it until
						// startSessionCheck builds a new one.
						searchDialog=null;
					}
					Toast.makeText(AddStudentScheduledActivity.this, "没有找到符合条件的课程，请再搜搜看", Toast.LENGTH_SHORT).show();
				}
			}
			else if(searchStage==2){
				// Stage 2 shows the detail's class list even when it is empty, adding a toast in
				// that case, and returns to stage 1. A missing detail drops the dialog.
				if(classDetail!=null){
					classAdapter=new SearchClassAdapter(AddStudentScheduledActivity.this,classDetail.getClassList());
					dialogList.setAdapter(classAdapter);
					if(searchDialog!=null){
						searchDialog.show();
					}
					if(classDetail.getClassList()==null||classDetail.getClassList().size()<=0){
						Toast.makeText(AddStudentScheduledActivity.this, "没有找到符合条件的课程，请再搜搜看", Toast.LENGTH_SHORT).show();
					}
					searchStage=1;
				}else{
					if(searchDialog!=null){
						searchDialog.dismiss();
						searchDialog=null;
					}
					Toast.makeText(AddStudentScheduledActivity.this, "没有找到符合条件的课程，请再搜搜看", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Lists ClassInfoItem rows. Every element of items must be a ClassInfoItem, because getView
	 * casts without checking.
	 */
	public class TeacherClassAdapter extends BaseAdapter{

		private Context context;
		private List items;
		
		public TeacherClassAdapter(Context context,List items){
			this.context=context;
			this.items=items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are reused: a row is inflated, and its two text views are cached in a
			// ViewHolder tag, only when convertView is null.
			if(convertView==null){
				viewHolder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.teacher_scheduled_list_item, null);
				viewHolder.classNameTv=(TextView)convertView.findViewById(R.id.cls_name_tv);
				viewHolder.classInfoTv=(TextView)convertView.findViewById(R.id.cls_content_tv);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			
			viewHolder.classNameTv.setText(((ClassInfoItem)items.get(position)).getClassName());
			// The second line joins info and extra info with three spaces.
			viewHolder.classInfoTv.setText(((ClassInfoItem)items.get(position)).getInfo()+"   "+((ClassInfoItem)items.get(position)).getExtraInfo());			
			return convertView;
		}
		
	}
	
	/**
	 * Holds a row's two text views so that recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView classNameTv;
		TextView classInfoTv;
	}
	
	/**
	 * Posts the JSON schedule body to the given endpoint off the main thread. Only a reply of
	 * exactly 1 counts as success.
	 */
	class AddScheduledSubmitTask extends AsyncTask<Void, Void, Void>{
		private String result;
		private String url,json;
		
		public AddScheduledSubmitTask(String json,String url){
			super();
			this.url=url;
			this.json=json;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			result=HttpMultipartUploader.postSchedule(json,url);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result1){
			if(result!=null&&result.equals("1")){
				Toast.makeText(getApplicationContext(), "添加成功!", Toast.LENGTH_SHORT).show();
				// Success clears every selected time and notifies scheduleAdapter, which must be
				// assigned by then. Failure keeps the times so they can be sent again.
				selectedTimes.clear();
				scheduleAdapter.notifyDataSetChanged();
			}
			else{
				Toast.makeText(getApplicationContext(), "添加失败!", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
}
