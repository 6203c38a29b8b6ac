/*
 * Shows one course, named by the "classId" intent extra: its prices and discount, cashback and
 * acsf badges, introduction text, sub-class and teacher lists, and a paged comment list, with
 * collect, share, reserve and try-listen actions. onCreate encrypts the user and class ids, binds
 * views and calls startSessionCheck, which shows a loading dialog and starts a loader thread built
 * with this activity. bindClassDetails and bindSubjectViews fill the screen from classDetail.
 * fetchComments pulls pages of 20 into comments, and showComments merges them into
 * commentAdapterList according to pageIndex. Helper threads, listeners and runnables constructed
 * with this activity share its package-visible fields and Handler/Runnable pairs.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.CommentAdapter2;
import com.peldetra.adapter.SubjectTeacherAdapter;
import com.peldetra.adapter.TeacherCoursesAdapter;
import com.peldetra.model.AgencyInfoItem;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.MyImageView;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.learn.assisteducation.EnrollCourseActivity;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.MyListView;

/**
 * Activity for one course's detail page; it also handles clicks for the reserve, collect, share,
 * introduction-toggle and try-listen views registered in initViews.
 */
public class SubjectDetailsActivity extends BaseActivity implements View.OnClickListener
{
    private TextView nameText;
    private TextView priceText;
    private TextView descriptionText;
    private TextView characteristicsText;
    private ImageView commentIcon;
    private ImageView backIcon;
    private ImageView homeIcon;
    private TextView hintText;
    private TextView originalPriceText;
    private TextView discountText;
    private TextView noDataText;
    private TextView noCommentText;
    private TextView acsfWordText;
    private TextView acsfText;
    private TextView agencyNameText;
    private MyListView commentListView;
    ScrollView scrollView;
    private MyListView classListView;
    private LinearLayout acsfLayout;
    private LinearLayout shareLayout;
    private LinearLayout collectLayout;
    private TextView browseSumText;
    private TextView tryListenText;
    private ImageView yudingIcon;
    /**
     * Shows the collect state; updateCollectIcon swaps its drawable to match isCollected.
     */
    MyImageView collectIcon;
    /**
     * Starts true and stays true when no saved collection exists, because updateCollectIcon only
     * changes it when session.getCollection() is non-null.
     */
    boolean isCollected=true;
    private LinearLayout teacherLayout;
    private LinearLayout classesLayout;
    List teacherList;
    private MyListView teacherListView;
    private TextView fanxianText;
    private TextView fanxianText2;
    private LinearLayout fanxianLayout;
    private LinearLayout fanxianLayout2;
    
    private LinearLayout introduceSubjectLayout;
    private LinearLayout introduceMoreLayout;
    private LinearLayout introduceLayout;
    private LinearLayout introduceMoreUpLayout;
    private TextView introduceMoreText;
    private TextView commentNumText;
    UserPrefs session;
    ProgressDialog loadingDialog;
    ScaledDialog commentDialog;
    /**
     * userId and encryptedClassId hold DesCipher output for the detail and comment-page requests;
     * classId is the raw extra, used unencrypted in intents, the comment-count request and the
     * collection lookup.
     */
    String userId,encryptedClassId,classId,pendingText,pendingUrl;
    private float displayDensity;
    private String price;
    String requestUrl;
    String commentResponse;
    /**
     * Course data that the bind methods read; the shown code never assigns it, so it stays null
     * until set from outside these methods, and share and the introduction toggles dereference it.
     */
    ClassInfo classDetail;
    private Intent launchIntent;
    /**
     * comments holds only the most recently fetched page, and commentAdapterList accumulates every
     * page shown so far.
     */
    List comments;
    List commentItems;
    private SimpleDateFormat dateFormat;
    ArrayList dataList;
    private List commentAdapterList = new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.subject_details);
		// The DisplayMetrics are read through getWindowManager(); only the density is kept.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		displayDensity = outMetrics.density;
		AppUtils.showNoNetworkToast(this);
		launchIntent = getIntent();
		// Encryption failures are caught and printed, which leaves userId null; the request URL
		// then carries the literal text null from string concatenation.
		try
        {
		    session = new UserPrefs(this);
		    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    // Without a stored user id, userId is left null rather than encrypting a null value.
		    if (session.getUserId()!=null)
		    { 
		        userId=DesCipher.encrypt(session.getUserId(),"CHANGEME");
            } 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		// If the extra is missing or encryption throws, encryptedClassId stays null and the later
		// requests are built with it anyway.
		try
        {
		    classId=launchIntent.getStringExtra("classId");
		    encryptedClassId=DesCipher.encrypt(classId,"CHANGEME");
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
		// Must run before the listener and icon calls below, which dereference the view fields it
		// assigns.
		this.initViews();
		commentIcon.setOnClickListener(new SubjectActionClickListener(this)); 
		backIcon.setOnClickListener(new FinishWithResultClickListener(this));
		homeIcon.setOnClickListener(new SendBroadcastClickListener2(this));
		agencyNameText.setOnClickListener(new AgencyDetailsClickListener2(this));
		// Needs classId, so it comes after the extras are read.
		updateCollectIcon();
		// Starts the detail load; encryptedClassId and userId must already be set because the
		// request URL is built from them.
		startSessionCheck();
		// These three views are looked up here rather than in initViews, after the loader thread
		// has started; bindSubjectViews writes the hour count, category and type into them.
		allTimeText=(TextView)findViewById(R.id.all_time);
		allTimeText2=(TextView)findViewById(R.id.all_time_2);
		allTimeText3=(TextView)findViewById(R.id.all_time_3);
		
    }
    /**
     * Checks whether this course is among the user's saved collections and shows the matching
     * collect or cancel-collect drawable. For example, a saved collection whose parsed ids include
     * classId gives cancel_collect and isCollected true. A null collection changes nothing.
     */
    private void updateCollectIcon()
    {
        String collectedResult=session.getCollection();
        if (collectedResult!=null)
        {
            List clAgency=new ApiClient().parseCollectedTypeOne(collectedResult);
            if (clAgency.contains(classId))
            {
                collectIcon.setImageResource(R.drawable.cancel_collect);
                isCollected=true;
            }
            else
            {
                collectIcon.setImageResource(R.drawable.collect);
                isCollected=false;
            }
        }
    }
    private void initViews()
    {
        // The pull-to-refresh wrapper only allows pulling from the bottom, which loads the next
        // comment page; showComments later switches this mode off when a short page arrives.
        refreshScrollView=(PullToRefreshScrollView)findViewById(R.id.subjectdetail_pull2refresh);
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshScrollView.setOnRefreshListener(new SubjectPullListener(this));
        nameText=(TextView)this.findViewById(R.id.sd_name_tv);
        priceText=(TextView)this.findViewById(R.id.sd_favorable_price_tv);
        descriptionText=(TextView)this.findViewById(R.id.sd_description_tv);
        characteristicsText=(TextView)this.findViewById(R.id.characteristics_tv);
        commentIcon=(ImageView)this.findViewById(R.id.sd_comment_iv);
        backIcon=(ImageView)this.findViewById(R.id.subject_back_iv);
        homeIcon=(ImageView)this.findViewById(R.id.home_iv);
        commentListView=(MyListView)this.findViewById(R.id.sd_comment_lv);
        classListView=(MyListView)this.findViewById(R.id.sd_class_lv);
        originalPriceText=(TextView)this.findViewById(R.id.sd_before_price_tv);
        hintText=(TextView)this.findViewById(R.id.sd_bai_tv);
        discountText=(TextView)this.findViewById(R.id.discount_tv);
        noDataText=(TextView)this.findViewById(R.id.no_data_tv);
        noCommentText=(TextView) this.findViewById(R.id.no_comment_info_tv);
        scrollView=(ScrollView)this.findViewById(R.id.scroll_sv);
        acsfLayout=(LinearLayout)this.findViewById(R.id.acsf_rl);
        acsfText=(TextView)this.findViewById(R.id.acsf_tv);
        tryListenText=(TextView)findViewById(R.id.try_listen_tv);
        tryListenText.setOnClickListener(this);
        acsfWordText=(TextView)this.findViewById(R.id.acsf_word_tv);
        agencyNameText=(TextView)this.findViewById(R.id.agencyname_tv);
        shareLayout=(LinearLayout)this.findViewById(R.id.share_ll);
        collectLayout=(LinearLayout)this.findViewById(R.id.collect_ll);
        shareLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        // Cast to MyImageView rather than ImageView, so the layout element for collect_iv must be
        // that type.
        collectIcon=(MyImageView)this.findViewById(R.id.collect_iv);
        browseSumText=(TextView)this.findViewById(R.id.browse_sum_tv);
        introduceSubjectLayout=(LinearLayout)this.findViewById(R.id.introduce_subject_ll);
        introduceMoreLayout=(LinearLayout)this.findViewById(R.id.introduce_more_ll);
        introduceLayout=(LinearLayout)this.findViewById(R.id.introduce_ll);
        introduceMoreUpLayout=(LinearLayout)this.findViewById(R.id.introduce_more_up_ll);
        introduceMoreText=(TextView)this.findViewById(R.id.introduce_more_tv);
        introduceMoreLayout.setOnClickListener(this);
        introduceMoreUpLayout.setOnClickListener(this);
        yudingIcon=(ImageView)this.findViewById(R.id.yuding_rl);
        yudingIcon.setOnClickListener(this);
        teacherListView=(MyListView)this.findViewById(R.id.sd_teacher_lv);
        teacherLayout=(LinearLayout)this.findViewById(R.id.teacher_ll);
        classesLayout=(LinearLayout)this.findViewById(R.id.classes_ll);
        commentNumText=(TextView)this.findViewById(R.id.sd_comment_num_tv);
        fanxianLayout=(LinearLayout)this.findViewById(R.id.fanxian_ll);
        fanxianLayout2=(LinearLayout)this.findViewById(R.id.fanxian_ll2);
        fanxianText=(TextView)this.findViewById(R.id.fanxian_tv);
        fanxianText2=(TextView)this.findViewById(R.id.fanxian_tv2);
    }
    @Override
    public void onClick(View view)
    {
        // Each branch that starts network work or a screen first checks connectivity and/or login;
        // try-listen checks only login.
        switch(view.getId())
        {
        case R.id.yuding_rl:
            // Reserving needs both network and login. A logged-in user goes to
            // EnrollCourseActivity with sign "reserve". Otherwise LoginActivity opens with sign
            // "go_back".
            try
            {
                if (AppUtils.isNetworkConnected(getApplicationContext()))
                { 
                    if (session.isLogined())
                    {
                        Intent intent=new Intent(getApplicationContext(),EnrollCourseActivity.class);
                        intent.putExtra("classId", classId);
                        intent.putExtra("sign", "reserve");
                        startActivity(intent);
                    } 
                    else
                    {
                        Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                        intent.putExtra("sign", "go_back");
                        startActivity(intent);
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), R.string.intent_f, Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            break;
        // Login is checked inside toggleCollect; only connectivity is checked here.
        case R.id.collect_ll://collected
            if (AppUtils.isNetworkConnected(this))
            { 
                toggleCollect();
            }
            else
            {
                Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.share_ll://share
            try
            {
                // Share text is capped at 115 characters: a 200-character characteristics string
                // becomes its first 112 characters plus "...", while one of exactly 115 is sent
                // whole. Any exception here, including a null classDetail, is caught and printed.
                if (AppUtils.isNetworkConnected(this))
                { 
                    String contentShare="";
                    if (classDetail.getCharacteristics().length()>115)
                    {
                        contentShare=classDetail.getCharacteristics().substring(0,112)+"...";
                    } 
                    else
                    {
                        contentShare=classDetail.getCharacteristics();
                    }
                    Intent intent=new Intent(this,InviteActivity.class);
                    intent.putExtra("content", contentShare);
                    intent.putExtra("title", classDetail.getName());
                    intent.putExtra("ShareType", 2);
                    intent.putExtra("Type", 0);
                    intent.putExtra("targetID", classId);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            break;
        // Expands the introduction by hiding the one-text preview and showing the full layout,
        // with characteristics and description each shown only if non-empty, trimmed and passed
        // through AppUtils.toHalfWidth.
        case R.id.introduce_more_ll:
            introduceSubjectLayout.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.VISIBLE);
            if ((classDetail.getCharacteristics()!=null)&&!(classDetail.getCharacteristics().equals("")))
            {
                characteristicsText.setVisibility(View.VISIBLE);
                characteristicsText.setText(AppUtils.toHalfWidth(classDetail.getCharacteristics().trim()));
            }
            if ((classDetail.getDescription()!=null)&&!(classDetail.getDescription().equals("")))
            {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(AppUtils.toHalfWidth(classDetail.getDescription().trim()));
            }
            break;
        // Collapses back to the preview, which prefers characteristics and falls back to
        // description. This is the same choice bindClassDetails makes.
        case R.id.introduce_more_up_ll:
            introduceSubjectLayout.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
            if ((classDetail.getCharacteristics()!=null)&&!(classDetail.getCharacteristics().equals("")))
            {
                introduceMoreText.setVisibility(View.VISIBLE);
                introduceMoreText.setText(AppUtils.toHalfWidth(classDetail.getCharacteristics().trim()));
            }
            else if ((classDetail.getDescription()!=null)&&!(classDetail.getDescription().equals("")))
            {
                introduceMoreText.setVisibility(View.VISIBLE);
                introduceMoreText.setText(AppUtils.toHalfWidth(classDetail.getDescription().trim()));
            }
            break;
        case R.id.try_listen_tv: //听试听
            // Unlike reserve and collect, this branch does not check connectivity, and its
            // LoginActivity intent carries no sign extra.
            if (session.isLogined())//logined
            {
                Intent intent=new Intent(this,FreeListenActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
            }
            else
            {
                Intent _intent=new Intent(this,LoginActivity.class);
                startActivity(_intent);
            }
            break;
        }
        
    }
    /**
     * Shows the loading dialog, stores the detail request in requestUrl for the loader thread,
     * then starts SubjectDetailsLoadThread with this activity. requestUrl is shared with
     * fetchComments, which overwrites it.
     */
    public void startSessionCheck()
    {
        showLoadingDialog();
        requestUrl="http://courses.example:8086/app/agencyclass.do?classdetail&classid="+encryptedClassId+"&userID="+userId;
        new SubjectDetailsLoadThread(this).start();
    }
    /**
     * Package-visible Handler/Runnable pair. The Handler binds to the looper of the thread that
     * builds the activity, so helper classes given this activity can post loadTask through it.
     */
    final Handler loadHandler=new Handler();
    final Runnable loadTask=new SubjectReloadRunnable(this);
    /**
     * Fills name, prices, discount, badges, agency and introduction preview from classDetail, then
     * scrolls to the top. A null classDetail skips the filling but still scrolls. A parse failure
     * anywhere aborts the rest of the binding through the catch.
     */
    public void bindClassDetails()
    {
        try
        {
            if (classDetail!=null)
            {
                hintText.setVisibility(View.GONE);
                nameText.setText(classDetail.getName());
                // The favorable price wins when non-empty; otherwise the regular price becomes the
                // shown price.
                if (!(classDetail.getFavorablePrice()).equals(""))
                {
                    price=classDetail.getFavorablePrice();
                }
                else
                {
                    price=classDetail.getPrice();
                }
                // A missing or zero chosen price hides the strike-through and discount views. The
                // regular price then appears if it parses above zero, otherwise the server's price
                // label does. For example, favorable "0" and price "200" shows ￥200.
                if ((price==null)||price.equals("0")||price.equals(""))
                {
                    originalPriceText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                    if ((classDetail.getPrice()!=null)&&!(classDetail.getPrice().equals(""))&&(Float.parseFloat(classDetail.getPrice())>0))
                    {
                        priceText.setText("￥"+classDetail.getPrice());
                    }
                    else//若原价为空，或0
                    {
                        priceText.setText(classDetail.getPriceLabel());
                    }
                }
                else
                {
                    // A real chosen price shows beside the struck-through regular price.
                    priceText.setText("￥"+price);
                    originalPriceText.setText("￥"+classDetail.getPrice());
                    originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // Discount is the chosen price over the regular price, times ten, shown with
                    // one decimal: 85 over 100 gives 8.5. Ratios of 10 or more, or below 0.1, hide
                    // the label at first.
                    double discountNum=(Double.parseDouble(price)/Double.parseDouble(classDetail.getPrice()))*10;
                    DecimalFormat df=new DecimalFormat("0.0"); 
                    if ((discountNum>=10)||(discountNum<0.1))
                    { 
                        discountText.setVisibility(View.GONE);
                    }
                    else
                    { 
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText("/"+df.format(discountNum)+"折");
                    }
                    
                    // This second check decides the final state. Equal prices hide the discount,
                    // and a regular price above the chosen one makes it visible and grays the
                    // regular price text.
                    if (Double.parseDouble(price)==Double.parseDouble(classDetail.getPrice()))
                    {
                        discountText.setVisibility(View.GONE);
                    } 
                    else
                    {
                        if (Double.parseDouble(classDetail.getPrice())>Double.parseDouble(price))
                        {
                            discountText.setVisibility(View.VISIBLE);
                        }
                        originalPriceText.setTextColor(this.getResources().getColor(R.color.word_gray));
                    }
                }
                
                // The acsf block shows only when its flag is "1" and its text is non-empty. The
                // cashback badge then uses the first fanxian layout. Otherwise the acsf block
                // hides and the badge moves to the second layout. Each branch hides the badge only
                // in the layout it uses.
                if(classDetail.getAcsfFlag().equals("1")&&!classDetail.getAcsfText().equals(""))
                {
                    acsfLayout.setVisibility(View.VISIBLE);
                    acsfWordText.setVisibility(View.VISIBLE);
                    acsfText.setVisibility(View.VISIBLE);
                    acsfText.setText(classDetail.getAcsfText()+"】");
                    // Cashback must parse as a float. A positive value shows the badge text, and a
                    // non-numeric value throws into the outer catch.
                    if(Float.parseFloat(classDetail.getCashback())>0)
                    {
                        fanxianLayout2.setVisibility(View.GONE);
                        fanxianLayout.setVisibility(View.VISIBLE);
                        fanxianText.setText("返"+classDetail.getCashback());
                    }  
                    else
                    {
                        fanxianLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    acsfLayout.setVisibility(View.GONE);
                    if(Float.parseFloat(classDetail.getCashback())>0)
                    {
                        fanxianLayout.setVisibility(View.GONE);
                        fanxianLayout2.setVisibility(View.VISIBLE);
                        fanxianText2.setText("返"+classDetail.getCashback());
                    } 
                    else
                    {
                        fanxianLayout2.setVisibility(View.GONE);
                    }
                }
                // The try-listen link is only ever made visible here, never hidden, so for other
                // flag values its layout default decides.
                if (classDetail.getTryListenFlag().equals("1"))
                {
                    tryListenText.setVisibility(View.VISIBLE);
                }
                agencyNameText.setText(classDetail.getAgencyName());
                // The preview text prefers characteristics and falls back to description. If both
                // are empty, introduceMoreText keeps its layout visibility.
                if ((classDetail.getCharacteristics()!=null)&&!(classDetail.getCharacteristics().equals("")))
                {
                    introduceMoreText.setVisibility(View.VISIBLE);
                    introduceMoreText.setText(AppUtils.toHalfWidth(classDetail.getCharacteristics().trim()));
                }
                else if ((classDetail.getDescription()!=null)&&!(classDetail.getDescription().equals("")))
                {
                    introduceMoreText.setVisibility(View.VISIBLE);
                    introduceMoreText.setText(AppUtils.toHalfWidth(classDetail.getDescription().trim()));
                }
            }
            // Queued on the scroll view rather than run now, so the scroll to the top happens
            // after this method returns and the new content is in place.
            scrollView.post(new Runnable()
            {   
                @Override
                public void run() 
                {   
                   if(scrollView!=null)
                   { 
                       scrollView.fullScroll(ScrollView.FOCUS_UP);
                   }
                }   
           }); 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fills the reserve button, hour/category/type labels, browse count, sub-class list and
     * teacher list from classDetail, and attaches item listeners. It reads classDetail before its
     * null check, so a null course ends in the catch with nothing bound.
     */
    public void bindSubjectViews()
    {
        try
        {  
           // Reserving is offered only when the reserve flag is "1" and the end flag is not "1".
           if((classDetail.getReserveFlag().equals("1"))&&!(classDetail.getEndFlag().equals("1")))
           { 
               yudingIcon.setVisibility(View.VISIBLE);
           }
           else
           { 
               yudingIcon.setVisibility(View.GONE);
           }
           if(classDetail!=null)
           {
               // Each label is set when its value is non-empty and hidden otherwise; hours get a
               // suffix appended to the count.
               if ((classDetail.getClassHours()!=null)&&!(classDetail.getClassHours().equals("")))//课程课时
               {
                   allTimeText.setText(classDetail.getClassHours()+"课时");
               }
               else
               { 
                   allTimeText.setVisibility(View.GONE);
               }
               if ((classDetail.getCourseType()!=null)&&!(classDetail.getCourseType().equals("")))
               {
                   allTimeText3.setText(classDetail.getCourseType());
               }
               else
               { 
                   allTimeText3.setVisibility(View.GONE);
               }
               if ((classDetail.getCourseCategory()!=null)&&!(classDetail.getCourseCategory().equals("")))
               {
                   allTimeText2.setText(classDetail.getCourseCategory());
               } 
               else
               { 
                   allTimeText2.setVisibility(View.GONE);
               }
              
               browseSumText.setText(classDetail.getBrowseCount());
           }
           // Sub-classes go to a TeacherCoursesAdapter, which also receives the course's regular
           // price and agency id. With no sub-classes, the class section hides and the no-data
           // text shows instead.
           if((classDetail!=null)&&(classDetail.getClassList()!=null)&&(classDetail.getClassList().size()>0))
           { 
               classesLayout.setVisibility(View.VISIBLE);
               noDataText.setVisibility(View.GONE);
               classListView.setVisibility(View.VISIBLE);
               TeacherCoursesAdapter coursesAdapter=null;
               coursesAdapter=new TeacherCoursesAdapter(this,classDetail.getClassList(),classDetail.getPrice(),classDetail.getAgencyId());
               classListView.setAdapter(coursesAdapter);
           } 
           else
           {
               classesLayout.setVisibility(View.GONE);
               noDataText.setVisibility(View.VISIBLE);
               classListView.setVisibility(View.GONE);
           }
           
           // The teacher list ends up as whatever classDetail.getTeachers() returns; an empty or
           // null list hides the teacher section.
           teacherList=new ArrayList();
           teacherList.clear();
           teacherList=classDetail.getTeachers();
           if((teacherList!=null)&&(teacherList.size()>0))
           {
               teacherLayout.setVisibility(View.VISIBLE);
               SubjectTeacherAdapter teacherAdapter=null;
               teacherAdapter=new SubjectTeacherAdapter(this,teacherList);
               teacherListView.setAdapter(teacherAdapter);
           } 
           else
           {
               teacherLayout.setVisibility(View.GONE);
           }
           
           // Item listeners are set on every call, even when a list is hidden.
           classListView.setOnItemClickListener(new SubjectClassItemClickListener(this));
           teacherListView.setOnItemClickListener(new SubjectTeacherItemClickListener(this));
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    } 
    /**
     * Logged-in users get the loading dialog and a CollectToggleThread built with this activity.
     * Others go to LoginActivity with sign "go_back".
     */
    public void toggleCollect()
    {
        try
        {
            if (session.isLogined())
            {
                showLoadingDialog();
              
                new CollectToggleThread(this).start(); 
            } 
            else
            {
                Intent intent=new Intent(this,LoginActivity.class);
                intent.putExtra("sign", "go_back");
                startActivity(intent);
            }   
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Holds a CollectResultRunnable, which is unrelated to comments despite the field names.
     */
    final Handler commentHandler=new Handler();
    final Runnable commentTask=new CollectResultRunnable(this);
    /**
     * The loading dialog appears only when needsRefresh is true, which it is not by default. The
     * ListReloadThread starts either way.
     */
    public void refreshComments()
    {
        if (needsRefresh)
        {
            showLoadingDialog();
        }
        new ListReloadThread(this).start();
    }
    final Handler pageHandler=new Handler();
    /**
     * Holds a CancelCollectResultRunnable posted through pageHandler.
     */
    final Runnable pageTask=new CancelCollectResultRunnable(this);
    private int commentCount=0;
    /**
     * Stores the course's comment total in commentCount, which showComments displays. The request
     * uses the raw classId with type 3. A null or empty response, or a status that does not parse
     * as an int, leaves the previous count (initially 0).
     */
    protected void fetchCommentCount()  
    {
        String tempUrl="http://courses.example:8086/app/agencyComment.do?getcommentsize&type=3&targetid="+classId;
        String scoreCountResponse=new ApiClient().httpGetText(tempUrl);
        if ((scoreCountResponse==null)||scoreCountResponse.equals(""))
        { 
            
        } 
        else
        {
            try
            {
                commentCount=Integer.parseInt(new ApiClient().parseStatusCode(scoreCountResponse)); 
            } 
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns one page of up to 20 comments for the current pageIndex, or an empty list if
     * anything throws. The request carries the session's stored time, and the current time is
     * saved right after, so the next request sends the time of this one.
     */
    final List fetchComments()
    {
        List tempList=new ArrayList();
        try
        {
            requestUrl="http://courses.example:8086/app/agencyComment.do?classcomments&classId="+encryptedClassId+"&page="+pageIndex+"&size=20&date="+URLEncoder.encode(session.getTime());
            commentResponse=new ApiClient().httpGetText(requestUrl);
            session.saveTime(dateFormat.format(new Date()));
            tempList=new ApiClient().parseCommentsWithNick(commentResponse);
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return tempList;
    }
    /**
     * Merges the latest page into the adapter list and rebuilds the list view. pageIndex 2 is
     * treated as a fresh load that replaces earlier items; other values append. Any exception
     * prints a message and skips onRefreshComplete.
     */
    final void showComments()
    {
        try
        {
            if (pageIndex == 2)
            {
                commentAdapterList = new ArrayList();
            }
            if ((null!=comments)&&(comments.size()>0))
            { 
                for (int commentIndex = 0; commentIndex < comments.size(); commentIndex++)
                {
                    commentAdapterList.add((AgencyInfoItem)comments.get(commentIndex));
                }
            } 
            if ((null!=commentAdapterList)&&(commentAdapterList.size()>0))
            {
                // A full page of 20 means more may follow, so pulling from the end stays on. A
                // shorter page disables pulling.
                if (comments.size()>=20)  
                { 
                    refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                else
                { 
                    refreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                
                // A new adapter is built over the whole accumulated list on each call, then
                // AppUtils sizes the list view to that list.
                CommentAdapter2 adapter=new CommentAdapter2(this,commentAdapterList,commentListView);
                commentListView.setAdapter(adapter);
                AppUtils.setCommentViewHeight(commentListView, commentAdapterList);
                // After an append, the selection lands on the last item from earlier pages: 20 old
                // plus 7 new gives 27 − 7 − 1 = 19. A fresh load selects the first item.
                if (pageIndex != 2)
                {
                    commentListView.setSelection(commentAdapterList.size()-comments.size()-1);
                } 
                else
                {
                    commentListView.setSelection(0);
                }
                commentNumText.setText(commentCount+"人点评");
                commentListView.setVisibility(View.VISIBLE);
                noCommentText.setVisibility(View.GONE);
            }
            else
            {
                noCommentText.setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.GONE);
            }
            // Ends the pull indicator on both branches, whether or not any comments exist.
            refreshScrollView.onRefreshComplete();
        } 
        catch (Exception e)
        {
            System.out.println("发表课程评论出错了！");
        }
    }
    
    /**
     * Starts at 1; the shown code never changes it, and only showComments and fetchComments read
     * it.
     */
    int pageIndex=1;
    final Handler scrollHandler=new Handler();
    /**
     * Holds a PublishCommentResultRunnable posted through scrollHandler.
     */
    final Runnable scrollTask=new PublishCommentResultRunnable(this);
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Opens the comment dialog and gives the submit listener the dialog's EditText, so it can read
     * the typed text. The close icon's listener receives only this activity.
     */
    final void showCommentDialog()
    { 
        try
        {
           commentDialog=new ScaledDialog(this,R.layout.comment_dialog,R.style.Theme_dialog);
           commentDialog.show();
           ImageView commentCommitIcon=(ImageView)commentDialog.findViewById(R.id.comment_commit_iv);
           ImageView dismissIcon=(ImageView)commentDialog.findViewById(R.id.close_iv);
           EditText editText=(EditText)commentDialog.findViewById(R.id.content_et);
           commentCommitIcon.setOnClickListener(new CommentSubmitClickListener(this,editText));
           dismissIcon.setOnClickListener(new DismissDialogClickListener5(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    final Handler postHandler=new Handler();
    /**
     * Holds a RefreshViewRunnable posted through postHandler.
     */
    final Runnable postTask=new RefreshViewRunnable(this);
    /**
     * Creates and shows a new LoadingDialog on each call and overwrites loadingDialog, so only the
     * latest dialog stays referenced. Failures are swallowed silently.
     */
    public void showLoadingDialog()
    {
        try
        {
            loadingDialog=new LoadingDialog(this,R.style.LoadingDialog);
            loadingDialog.show();
        }
        catch (Exception e)
        {
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
        // Back sets RESULT_OK before finishing, so the calling activity receives an OK result.
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }
    /**
     * When true, refreshComments also shows the loading dialog.
     */
    boolean needsRefresh=false;
    @Override 
	protected void onResume()
    { 
		super.onResume();
		// The page name given to onPageStart matches the one in onPageEnd, so the analytics page
		// visit is paired.
		MobclickAgent.onPageStart("SubjectDetailsActivity");
        MobclickAgent.onResume(this);
	}
    @Override
    protected void onPause() 
    { 
        super.onPause();
        MobclickAgent.onPageEnd("SubjectDetailsActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Assigned at the end of onCreate, not in initViews; bindSubjectViews sets them to hours,
     * category and type.
     */
    private TextView allTimeText;
    private TextView allTimeText2;
    private TextView allTimeText3;
    
}
