/*
 * Lists teachers and lets a logged-in user leave a teacher a message. getView binds the text
 * fields, disables the message icon on the user's own entry, and starts an avatar load tagged with
 * its url. Tapping the icon runs showMessageDialog, whose send button hands off to
 * MessageSendClickListener, MessageSendThread2 and then SubmitResultRunnable3. These collaborators
 * read and write this adapter's package-visible fields instead of passing values, so each send
 * overwrites the url, reply and result values left by the one before.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.AsyncImageLoader;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class TeacherListAdapter2 extends BaseAdapter {
  
  Context context;
  List teachers;
  /**
   * Kept so TeacherAvatarLoadListener can search it for the row tagged with a url.
   */
  ListView lv;
  private AsyncImageLoader loader;
  ProgressDialog mDialog;                      // 进度
  /**
   * Bound to the looper of the thread that builds the adapter. MessageSendThread2 posts
   * submitResultCallback through it.
   */
  final Handler handler = new Handler();
  /**
   * replyContent holds the encoded text, replyResult the raw response, and submitResult the parsed
   * status that SubmitResultRunnable3 checks.
   */
  String replyContent, replyResult, submitResult;
  final Runnable submitResultCallback = new SubmitResultRunnable3(this);
  String url;
  UserPrefs session;
  /**
   * Replaced on each showMessageDialog call, so the close and result handlers act on the dialog
   * opened most recently.
   */
  ScaledDialog messageDialog;

  public TeacherListAdapter2(Context context, List teachers, ListView lv) {
    this.context = context;
    this.teachers = teachers;
    this.lv = lv;
    this.loader = new AsyncImageLoader(context);
    // 获取登录信息
    session = new UserPrefs(this.context);
  }

  @Override
  public int getCount() {
    if (this.teachers == null || this.teachers.size() <= 0) {
      return 0;
    }
    return this.teachers.size();
  }

  @Override
  public Object getItem(int position) {
    return teachers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    TeacherViewHolder holder = null;
    if (convertView == null) {
      holder = new TeacherViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.agency_teacher_list, null);
      holder.avatarView = (AsynImageView) convertView.findViewById(R.id.teacher_logo_iv);
      holder.nameView = (TextView) convertView.findViewById(R.id.teacher_name_tv);
      holder.specialtyView = (TextView) convertView.findViewById(R.id.teacher_specialty);
      holder.messageIcon = (ImageView) convertView.findViewById(R.id.message_iv);
      // Saved once per inflated row, so the normal icon can be restored after the row has shown
      // the user's own entry.
      holder.defaultMessageDrawable = holder.messageIcon.getDrawable();
      holder.gradeView = (TextView) convertView.findViewById(R.id.grade_tv);            
      convertView.setTag(holder);
    } else {
      holder = (TeacherViewHolder) convertView.getTag();
    }

    try {  
      holder.nameView.setText(((TeacherItem) teachers.get(position)).getName());
      holder.gradeView.setText(((TeacherItem) teachers.get(position)).getGrade());
      holder.specialtyView.setText(((TeacherItem) teachers.get(position)).getSpecialty());  

      // The user's own entry gets a disabled icon. Both branches set the image and the enabled
      // state because the row may be recycled. A null user id throws here, and the outer catch
      // leaves the rest of the row, including its listener, as it was.
      if (session.getUserId().equals(((TeacherItem) teachers.get(position)).getTeacherId())) {
        holder.messageIcon.setImageResource(R.drawable.message_enable);
        holder.messageIcon.setEnabled(false);
      } else {
        holder.messageIcon.setImageDrawable(holder.defaultMessageDrawable);
        holder.messageIcon.setEnabled(true);
      }

      try {
        String newUrl = "http://www.courses.example:8086/app/" + ((TeacherItem) teachers.get(position)).getAvatarUrl();
        // Tagging before loading lets the callback find this row only while it still carries this
        // url. The placeholder covers the previous teacher's avatar in the meantime.
        holder.avatarView.setTag(newUrl);
        holder.avatarView.setImageResource(R.drawable.icon);
        loader.loadImage(newUrl, holder.avatarView, new TeacherAvatarLoadListener(this));
      } catch (Exception e) {
        e.printStackTrace();
      }         

      // Rebound on each call because the row may be reused at another position. On the user's own
      // entry the disabled icon does not deliver clicks.
      holder.messageIcon.setOnClickListener(new MessageClickListener(this, position));
    } catch (Exception e) {}

    return convertView;
  }
  
  class TeacherViewHolder {
    AsynImageView avatarView;
    TextView nameView;
    TextView specialtyView;
    ImageView messageIcon;
    Drawable defaultMessageDrawable;
    TextView gradeView;
  }
  
  /**
   * Logged-out users are sent to login with the sign "go_back". Otherwise a new dialog is shown,
   * and its send and close buttons get listeners that capture this teacher's id and the content
   * field.
   */
  final void showMessageDialog(final String teacherId, final String teacherName) {
    try {
      if(!session.isLogined()) {
        Intent i = new Intent(context,LoginActivity.class);
        i.putExtra("sign", "go_back");
        context.startActivity(i);
      } else {
        messageDialog = new ScaledDialog(context, R.layout.message_dialog, R.style.Theme_dialog);
        messageDialog.show();
        final TextView nameText = (TextView) messageDialog.findViewById(R.id.live_name_tv);
        final ImageView commitIcon = (ImageView) messageDialog.findViewById(R.id.message_commit_iv);
        final ImageView closeIcon = (ImageView) messageDialog.findViewById(R.id.close_iv);
        final EditText contentEdit = (EditText) messageDialog.findViewById(R.id.content_et);
        
        nameText.setText(teacherName);
        commitIcon.setOnClickListener(new MessageSendClickListener(this, contentEdit, teacherId));
        closeIcon.setOnClickListener(new DialogCloseClickListener(this));
      }
    } catch (Exception e) {}
  }
     
  /**
   * Stored in mDialog so MessageSendThread2 can dismiss it when the request ends.
   */
  public void showLoading() {
    try {
      mDialog = new LoadingDialog(context, R.style.LoadingDialog);
      mDialog.show();
    } catch (Exception e){}
  }
}
