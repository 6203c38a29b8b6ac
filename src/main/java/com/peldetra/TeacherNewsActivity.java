/*
 * Runs the teacher's messaging screen with three tabs: a sent-message list, a compose area and a
 * draft list. onCreate reads the sign, teacherId and teacherName extras, encrypts the teacher id
 * for message requests, and binds views to listener classes. onResume reloads the list only when
 * sign is "sended_news". Network work follows one pattern: a method shows the loading dialog and
 * starts a worker thread, and results come back through Handler/Runnable pairs that hold this
 * activity. Recipient picking walks through category, course, class and student dialogs, and each
 * load method reads the status, classId or systemId field, so that field must be set before the
 * call.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.adapter.NewsListAdapter2;
import com.peldetra.adapter.TypeItemAdapter;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OneListView.OnLoadMoreListener so the list's load-more callback can page through sent
 * messages; pull-to-refresh is a no-op.
 */
public class TeacherNewsActivity
  extends BaseActivity
  implements OneListView.OnLoadMoreListener
{
  private ImageView backIv;
  RelativeLayout draftRl;
  private Intent intent;
  private ListView classListView;
  EditText recipientEt;
  ProgressDialog loadingDialog;
  ListView studentListView;
  ScaledDialog classDialog;
  TextView newTv;
  ScaledDialog deleteDialog;
  OneListView draftListView;
  /**
   * Second-precision format used only in fetchMessages to stamp the sync time saved to prefs; it
   * is recreated on each fetch.
   */
  private SimpleDateFormat syncDateFormat;
  private TextView draftTv;
  /**
   * 1-based page number sent as pages= in fetchMessages; onResume resets it to 1 before reloading.
   */
  int page = 1;
  
  LinearLayout newLl;
  TextView inputNumTv;
  ScaledDialog studentDialog;
  RelativeLayout sendRl;
  ListView classListView2;
  int position;
  /**
   * Sent messages behind newsListView; onResume clears it before a reload, and updateEmptyView
   * needs it to be non-null.
   */
  List sendedList;
  /**
   * Read by onLoadMore: null, or fewer than 20 entries, means the last page has arrived.
   */
  List newsList;
  private ImageView homeIv;
  EditText contentEt;
  /**
   * Selection strings start empty. sendMessage treats an empty id string as no selection and sends
   * -1, and showStudentDialog splits the names on ';' to mark earlier choices.
   */
  String selectedStudentNames = "";
  NewsListAdapter2 newsAdapter;
  String selectedSystemIds = "";
  /**
   * Passed to every NewsCheckAdapter built here; it starts false and no method here changes it.
   */
  Boolean isMultiSelect = Boolean.valueOf(false);
  ScaledDialog gradeDialog;
  ImageView noneIvTwo;
  private EditText senderEt;
  String response;
  String classId;
  List draftList;
  RelativeLayout newRl;
  String teacherId;
  String selectedUserIds = "";
  String teacherName;
  String newsType;
  OneListView newsListView;
  ScaledDialog areaDialog;
  String systemId;
  private ImageView addIv;
  ArrayList classes;
  TextView titleTv;
  ArrayList students;
  private String encryptedTeacherId;
  TextView sendTextTv;
  String teacherIdRaw;
  String tempDeleteId;
  private String sign1;
  UserPrefs prefs;
  String reportId;
  String status;
  ArrayList systems;
  String reportIdAlt;
  private TextView sendTv;
  TextView draftTextTv;
  String selectedStudentIds = "";
  SimpleDateFormat dateFormat;
  ImageView noneIv;
  String sendedTag;
  String statusCode;
  String statusFilter;
  String selectedClassNames = "";
  String selectedReceivers = "";
  private TextView cancelTv;
  /**
   * Each Handler is built while the activity is constructed, so it binds to the main thread's
   * Looper; its paired Runnable keeps a reference to this activity for later UI work.
   */
  final Handler newsListHandler = new Handler();
  final Runnable newsListRunnable = new NewsListRunnable(this);
  final Handler newsLoadHandler = new Handler();
  final Runnable newsLoadRunnable = new NewsLoadRunnable(this);
  final Handler saveDraftHandler = new Handler();
  final Runnable saveDraftRunnable = new TeacherNewsSaveDraftRunnable(this);
  final Handler deleteResultHandler = new Handler();
  final Runnable deleteResultRunnable = new TeacherNewsDeleteResultRunnable(this);
  final Handler refreshClassHandler = new Handler();
  final Runnable refreshClassRunnable = new TeacherNewsRefreshClassRunnable(this);
  final Handler refreshStudentHandler = new Handler();
  final Runnable refreshStudentRunnable = new TeacherNewsRefreshStudentRunnable(this);
  final Handler refreshListHandler = new Handler();
  final Runnable refreshListRunnable = new TeacherNewsRefreshListRunnable(this);
  final Handler sendResultHandler = new Handler();
  final Runnable sendResultRunnable = new TeacherNewsSendResultRunnable(this);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because a window feature requested after the content is set
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    MyApplication.getInstance().addActivity(this);
    setContentView(R.layout.teacher_news);
    this.prefs = new UserPrefs(this);
    this.intent = getIntent();
    this.sign1 = this.intent.getStringExtra("sign");
    this.teacherId = this.intent.getStringExtra("teacherId");
    this.teacherName = this.intent.getStringExtra("teacherName");
    // If encrypt throws, the trace is printed and both encryptedTeacherId and dateFormat stay
    // null, since dateFormat is assigned after encrypt in the same block.
    try {
      this.encryptedTeacherId = DesCipher.encrypt(this.teacherId, "YOUR_KEY");
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    } catch (Exception e) {
      e.printStackTrace();
    }
   
    this.noneIvTwo = ((ImageView)findViewById(R.id.none));
    this.backIv = ((ImageView)findViewById(R.id.back_iv));
    this.homeIv = ((ImageView)findViewById(R.id.home_iv));
    this.noneIv = ((ImageView)findViewById(R.id.none_iv));
    this.addIv = ((ImageView)findViewById(R.id.tn_add_iv));
    this.newsListView = ((OneListView)findViewById(R.id.news_lv));
    this.draftListView = ((OneListView)findViewById(R.id.draft_lv));
    // Paging and pull-to-refresh are switched off for the draft list, but its load-more listener
    // is still registered to this activity.
    this.draftListView.setLoadMoreEnabled(false);
    this.draftListView.setRefreshEnabled(false);
    this.draftListView.setOnLoadMoreListener(this);
    this.newLl = ((LinearLayout)findViewById(R.id.new_ll));
    this.sendRl = ((RelativeLayout)findViewById(R.id.send_rl));
    this.newRl = ((RelativeLayout)findViewById(R.id.new_rl));
    this.draftRl = ((RelativeLayout)findViewById(R.id.draft_rl));
    this.senderEt = ((EditText)findViewById(R.id.sender_et));
    this.recipientEt = ((EditText)findViewById(R.id.recipient_et));
    this.contentEt = ((EditText)findViewById(R.id.content_et));
    this.draftTv = ((TextView)findViewById(R.id.drafen_btn));
    this.sendTv = ((TextView)findViewById(R.id.sendn_btn));
    this.titleTv = ((TextView)findViewById(R.id.title_tv));
    this.inputNumTv = ((TextView)findViewById(R.id.input_num_tv));
    this.sendTextTv = ((TextView)findViewById(R.id.send_tv));
    this.newTv = ((TextView)findViewById(R.id.new_tv));
    this.draftTextTv = ((TextView)findViewById(R.id.draft_tv));

    // The sender field shows the teacher's name taken from the intent.
    this.senderEt.setText(this.teacherName);
    this.backIv.setOnClickListener(new TeacherNewsBackClickListener(this));
    this.homeIv.setOnClickListener(new NewsBroadcastClickListener(this));
    this.newsListView.setOnItemClickListener(new NewsItemClickListener(this));
    this.draftListView.setOnItemClickListener(new NewsItemDetailClickListener(this));
    this.newsListView.setOnItemLongClickListener(new NewsItemLongClickListener2(this));
    this.sendRl.setOnClickListener(new MessageTabClickListener(this));
    this.newRl.setOnClickListener(new NewMessageTabClickListener(this));
    this.draftRl.setOnClickListener(new DraftTabClickListener(this));
    this.sendTv.setOnClickListener(new SendMessageClickListener(this));
    this.addIv.setOnClickListener(new RefreshNewsClickListener(this));
    this.draftTv.setOnClickListener(new SendValidateClickListener(this));
    this.contentEt.addTextChangedListener(new TeacherNewsWordCounter(this));
    this.cancelTv = ((TextView)findViewById(R.id.cancle));
    this.cancelTv.setOnClickListener(new TeacherNewsClearDraftListener(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Only the sent-messages entry point reloads here. page goes back to 1 and the old list is
    // cleared so the fetch rebuilds from the first page. Then the sent tab is styled as selected
    // and the compose and draft panes are hidden. Any other sign value leaves the layout's initial
    // state.
    if (this.sign1.equals("sended_news")) {
      this.titleTv.setText("消息管理");
      this.page = 1;
      if (this.sendedList != null) {
        this.sendedList.clear();
      }
      startSessionCheck();
      this.sendRl.setBackgroundResource(R.drawable.new_training_check);
      this.newRl.setBackgroundResource(R.drawable.new_training_mid_uncheck);
      this.draftRl.setBackgroundResource(R.drawable.new_training_right_uncheck);
      this.sendTextTv.setTextColor(getResources().getColor(R.color.white));
      this.newTv.setTextColor(getResources().getColor(R.color.new_gray));
      this.draftTextTv.setTextColor(getResources().getColor(R.color.new_gray));
      this.newsListView.setVisibility(View.VISIBLE);
      this.newLl.setVisibility(View.GONE);
      this.draftListView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the loading dialog and starts the list worker thread; called on resume and by onLoadMore
   * for the next page.
   */
  public void startSessionCheck()
  {
    showLoading();
    new TeacherNewsLoadListThread(this).start();
  }

  /**
   * Builds the messages request from encryptedTeacherId, page and the last sync time, waits on the
   * calling thread for the response text, and parses it into a list. For example, page 2 gives
   * pages=2&lines=20, the second block of 20.
   */
  final List fetchMessages() {
    List newList = new ArrayList();

    String urlString = "http://api.example:8086/app/teacherInterface.do?getMessagesByType&targetID=" + this.encryptedTeacherId + "&messageType=2&pages=" + 
      this.page + "&lines=20&date=" + URLEncoder.encode(this.prefs.getTime());

    this.response = new ApiClient().httpGetText(urlString);

    // The sync time is saved after the response returns and before parsing, so the next call sends
    // this moment as date even if parsing throws.
    this.syncDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.prefs.saveTime(this.syncDateFormat.format(new Date()));
    // The empty list created above is discarded; the caller gets whatever parseMessages returns.
    newList = new ApiClient().parseMessages(this.response);

    return newList;
  }

  /**
   * Same pattern as startSessionCheck, but it starts the draft worker thread.
   */
  public void loadDraftNews() {
    showLoading();
    new TeacherNewsDraftLoadThread(this).start();
  }

  /**
   * Shows the loading dialog and starts the update worker thread.
   */
  final void loadNews() {
    showLoading();
    new TeacherNewsUpdateThread(this).start();
  }

  /**
   * Toggles the empty-state image from sendedList's size; call only after sendedList has been
   * created.
   */
  final void updateEmptyView() {
    if (this.sendedList.size() == 0) {
      this.noneIv.setVisibility(View.VISIBLE);
    } else {
      this.noneIv.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a new confirmation dialog on every call. The cancel view only gets a dismiss listener,
   * while the delete view carries reportId into its listener.
   */
  public void showDeleteDialog(String reportId)
  {
    this.deleteDialog = new ScaledDialog(this, R.layout.delete, R.style.Theme_dialog);
    this.deleteDialog.show();
    TextView deleteTv = (TextView)this.deleteDialog.findViewById(R.id.delete);
    TextView cancleTv = (TextView)this.deleteDialog.findViewById(R.id.d_cancle);

    cancleTv.setOnClickListener(new TeacherNewsFirstPopupDismissListener(this));

    deleteTv.setOnClickListener(new TeacherNewsSelectItemListener(this, reportId));
  }

  /**
   * Deletes reportId on a worker thread behind the loading dialog.
   */
  void deleteNews(String reportId)
  {
    showLoading();
    new TeacherNewsQueryThread(this, reportId).start();
  }

  /**
   * Every picker dialog reuses the aream layout and its city_lv list. Here the list shows five
   * class categories in the order given in texts, and a row click goes to
   * TeacherNewsTypeItemClickListener.
   */
  public void showClassTypeDialog()
  {
    this.areaDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
    this.areaDialog.show();

    ListView listView = (ListView)this.areaDialog.findViewById(R.id.city_lv);
    int[] texts = { R.string.teacher_class_all, R.string.teacher_class_report, R.string.teacher_class_studenting, R.string.teacher_class_ready, R.string.teacher_class_studented };

    TypeItemAdapter adapter2 = new TypeItemAdapter(this, texts);
    listView.setAdapter(adapter2);

    ImageView backIv = (ImageView)this.areaDialog.findViewById(R.id.area_back_iv);
    TextView titleTv = (TextView)this.areaDialog.findViewById(R.id.area_center_tv);
    ImageView closeIv = (ImageView)this.areaDialog.findViewById(R.id.area_close_iv);
    titleTv.setText("选择类别");

    backIv.setOnClickListener(new TeacherNewsSecondPopupDismissListener(this));

    closeIv.setOnClickListener(new TeacherNewsThirdPopupDismissListener(this));

    listView.setOnItemClickListener(new TeacherNewsTypeItemClickListener(this));
  }

  public void loadClassByStatus() {
    showLoading();
    // Uses the raw teacherId rather than the encrypted one, with agencyid fixed at -1. status must
    // already be set, or the URL carries the text null.
    String url = "http://api.example:8086/app/teacherInterface.do?getClassByStatus&teacherid=" + this.teacherId + "&agencyid=-1&status=" + this.status;
    new TeacherNewsFetchDetailThread(this, url).start();
  }

  public void showCourseDialog(ArrayList classList)
  {
    this.classDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
    this.classDialog.show();
    ImageView backIv = (ImageView)this.classDialog.findViewById(R.id.area_back_iv);
    TextView titleTv = (TextView)this.classDialog.findViewById(R.id.area_center_tv);
    ImageView closeIv = (ImageView)this.classDialog.findViewById(R.id.area_close_iv);
    this.classListView = ((ListView)this.classDialog.findViewById(R.id.city_lv));
    titleTv.setText("选择课程");

    // The empty name array means no course starts checked; a row click is handled by
    // TeacherNewsGradeItemClickListener with the same classList.
    NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, classList, new String[0], false, false, this.isMultiSelect.booleanValue(), false);

    this.classListView.setAdapter(adapter2);
    this.classListView.setOnItemClickListener(new TeacherNewsGradeItemClickListener(this, classList));
    backIv.setOnClickListener(new TeacherNewsFourthPopupDismissListener(this));

    closeIv.setOnClickListener(new TeacherNewsFifthPopupDismissListener(this));
  }

  public void loadSystemByClass()
  {
    showLoading();

    // Needs classId and status set first; teacherid is again the unencrypted value.
    String url = "http://api.example:8086/app/teacherInterface.do?getSystemByClass&classid=" + this.classId + "&status=" + this.status + "&teacherid=" + this.teacherId;
    new TeacherNewsFetchClassThread(this, url).start();
  }

  public void showGradeDialog(ArrayList systems)
  {
    this.gradeDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
    this.gradeDialog.show();
    ImageView backIv = (ImageView)this.gradeDialog.findViewById(R.id.area_back_iv);
    TextView titleTv = (TextView)this.gradeDialog.findViewById(R.id.area_center_tv);
    ImageView closeIv = (ImageView)this.gradeDialog.findViewById(R.id.area_close_iv);
    ImageView submitIv = (ImageView)this.gradeDialog.findViewById(R.id.commit_iv);
    this.classListView2 = ((ListView)this.gradeDialog.findViewById(R.id.city_lv));
    titleTv.setText("选择班级");
    // The close icon is swapped for a commit icon, so this picker is confirmed through
    // TeacherNewsSelectClassConfirmListener rather than closed.
    closeIv.setVisibility(View.GONE);
    submitIv.setVisibility(View.VISIBLE);
    NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, systems, new String[0], true, false, this.isMultiSelect.booleanValue(), false);

    this.classListView2.setAdapter(adapter2);
    this.classListView2.setOnItemClickListener(new TeacherNewsStudentItemClickListener(this, systems));
    backIv.setOnClickListener(new TeacherNewsSixthPopupDismissListener(this));

    submitIv.setOnClickListener(new TeacherNewsSelectClassConfirmListener(this));
  }

  public void loadStudentBySystem()
  {
    showLoading();
    // Needs systemId set first; it is the only parameter in this request.
    String url = "http://api.example:8086/app/teacherInterface.do?getStudentBySystem&systemid=" + this.systemId;
    new TeacherNewsFetchListThread(this, url).start();
  }

  public void showStudentDialog(List students)
  {
    this.studentDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
    this.studentDialog.show();
    ImageView backIv = (ImageView)this.studentDialog.findViewById(R.id.area_back_iv);
    TextView titleTv = (TextView)this.studentDialog.findViewById(R.id.area_center_tv);
    ImageView closeIv = (ImageView)this.studentDialog.findViewById(R.id.area_close_iv);
    ImageView submitIv = (ImageView)this.studentDialog.findViewById(R.id.commit_iv);
    this.studentListView = ((ListView)this.studentDialog.findViewById(R.id.city_lv));
    titleTv.setText("选择学员");
    closeIv.setVisibility(View.GONE);
    submitIv.setVisibility(View.VISIBLE);

    // Earlier picks are marked again by name. For example, "A;B;" splits to ["A", "B"] because
    // split drops trailing empties, and the initial "" yields one empty entry.
    String[] studentNames = this.selectedStudentNames.split(";");
    NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, students, studentNames, true, true, this.isMultiSelect.booleanValue(), true);

    this.studentListView.setAdapter(adapter2);
    backIv.setOnClickListener(new TeacherNewsSeventhPopupDismissListener(this));

    submitIv.setOnClickListener(new TeacherNewsSelectStudentConfirmListener(this));
  }

  /**
   * Sends the composed text to the selected receivers and classes in one addMessage request. The
   * content is trimmed and URL-encoded, status, messageType and userCount are fixed, and each id
   * string is sent without its last character.
   */
  public void sendMessage() {
    showLoading();
    String receiverId = "";
    String systemId = "";
    // Selected ids end with a trailing separator; "-1" means none selected
    if (this.selectedUserIds.equals(""))
      receiverId = "-1";
    else {
      // For example, a stored id string of length 6 becomes its first 5 characters.
      receiverId = this.selectedUserIds.substring(0, this.selectedUserIds.length() - 1);
    }
    if (this.selectedSystemIds.equals(""))
      systemId = "-1";
    else {
      systemId = this.selectedSystemIds.substring(0, this.selectedSystemIds.length() - 1);
    }
    String url = "http://api.example:8086/app/teacherInterface.do?addMessage&targetID=" + this.encryptedTeacherId + "&content=" + URLEncoder.encode(this.contentEt.getText().toString().trim()) + "&status=1&userInfo=" + receiverId + "&messageType=2&userCount=0&system=" + systemId;
    new TeacherNewsFetchNoticeThread(this, url).start();
  }

  /**
   * Each call makes a new dialog and overwrites loadingDialog, so only the latest one stays
   * reachable for dismissal. Any exception while creating or showing it is swallowed, and the
   * caller carries on without a dialog.
   */
  public void showLoading()
  {
    try {
      this.loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
      this.loadingDialog.show();
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Pull-to-refresh does nothing on this screen.
   */
  @Override
  public void onRefresh()
  {
  }

  @Override
  public void onLoadMore()
  {
    // Fewer than a full page (20) means there is nothing more to load
    if ((this.newsList == null) || (this.newsList.size() < 20)) {
      this.newsListView.setLoadMoreEnabled(false);
      this.newsListView.stopLoadMore();
    }
    else {
      // A full page of 20 means more may exist, so another fetch starts with the current page
      // value; this method does not advance page. For example, 20 entries fetch again, while 13
      // stop paging.
      startSessionCheck();
    }
  }
}
