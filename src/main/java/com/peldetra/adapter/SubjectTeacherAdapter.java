/*
 * Lists a subject's teachers and lets the user send one of them a private message. getView binds
 * each TeacherItem and attaches an OpenMessageClickListener, which calls showMessageDialog; that
 * dialog's send button is a SendMessageClickListener. The listener fills requestUrl and
 * messageContent, calls showLoadingDialog and starts SendMessageThread. The thread writes response
 * and resultCode and posts resultRunnable on handler, which reads resultCode and closes
 * messageDialog on success. These package-private fields are the state shared by those helper
 * classes, and each new send overwrites them.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.TeacherItem;
import com.peldetra.model.UserInfo;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.MyTextView;

/**
 * 某科目名师列表适配器
 * */
public class SubjectTeacherAdapter extends BaseImageAdapter {
	/**
	 * TeacherItem list, also read by position from OpenMessageClickListener.
	 */
	List teachers;
	Context context ;
	/**
	 * Status parsed by SendMessageThread. SubmitResultRunnable2 treats "0" or empty as failure and
	 * does nothing when it is null.
	 */
	String resultCode;
	private LayoutInflater inflater;
	/**
	 * Kept as a field, so it is replaced on every getView call and points at the last row bound.
	 */
	private ViewHolder holder;
	ScaledDialog messageDialog;
	
	//通用属性
	ProgressDialog loadingDialog;
	/**
	 * Created with the constructing thread's Looper, so results posted from the worker thread run
	 * on that thread.
	 */
	final Handler handler = new Handler();
	
	//用户信息
	UserPrefs session;
	
	//网络请求
	String response;
	String requestUrl;
	final Runnable resultRunnable = new SubmitResultRunnable2(this);
	
	//发短消息
	String messageContent;
	
	public SubjectTeacherAdapter(Context context, List teachers) {
		this.context = context;
		this.teachers = teachers;
		session = new UserPrefs(context);
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return (teachers!= null && teachers.size() > 0) ? teachers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	class ViewHolder{
		AsynImageView headView;
		MyTextView nameView;
		TextView titlesView;
		ImageView messageButton;
		Drawable messageImage;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.subject_teacher_list_adapter, null);
			holder = new ViewHolder();
			holder.headView = (AsynImageView) convertView.findViewById(R.id.subject_teacher_list_head);
			holder.nameView = (MyTextView) convertView.findViewById(R.id.subject_teacher_list_name);
			holder.titlesView = (TextView) convertView.findViewById(R.id.subject_teacher_list_titles);
			holder.messageButton = (ImageView) convertView.findViewById(R.id.subject_teacher_list_message);
			// The layout's own drawable is cached so a recycled row can be restored after being
			// switched to message_enable.
			holder.messageImage = holder.messageButton.getDrawable();
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//用户类型为"1"时，发私信按钮不可见
		if(session.getUserInfoList() != null 
				&& session.getUserInfoList().size() > 0
				&& session.getUserInfoList().get(0).getUserType().equals("1")) {
			holder.messageButton.setVisibility(View.GONE);
		} else {
			holder.messageButton.setVisibility(View.VISIBLE);
		}
		try {
			
			TeacherItem item = (TeacherItem)teachers.get(position);
			// The avatar URL is the server base plus the teacher's head path.
			String headUrl = "http://www.edu-portal.example:8086/eduapp/"
				+ item.getHeadPath();
			imageLoader.displayImage(headUrl, holder.headView, displayOptions, imageDownloader);
			Glide.with(context).load(headUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.headView);
			holder.nameView.setText(item.getName());
			holder.titlesView.setText(item.getTitles());
			
			//如果私信对象是自己，发私信按钮不可点击
			if(session.getUserId().equals(item.getUserId())) {
				holder.messageButton.setImageResource(R.drawable.message_enable);
				holder.messageButton.setEnabled(false);
			} else {
				// Image and enabled state are reset in this branch because the row may previously
				// have shown the user's own entry.
				holder.messageButton.setImageDrawable(holder.messageImage);
				holder.messageButton.setEnabled(true);
			}
			
			// A new listener on each bind ties the button to this row's TeacherItem and position.
			holder.messageButton.setOnClickListener(new OpenMessageClickListener(this, item, position));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	//发私信对话框
	final void showMessageDialog(final String toId, String name) {
		// Without a login, this opens LoginActivity with sign "go_back" instead of showing the
		// dialog. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
		try {
			if(!session.isLogined()) {
				Intent loginIntent = new Intent(context, LoginActivity.class);
				loginIntent.putExtra("sign", "go_back");
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(loginIntent);
			} else {
				// A new dialog is created on each call and stored in messageDialog, so the dismiss
				// listener and the result runnable close this one.
				messageDialog = new ScaledDialog(context, R.layout.message_dialog, R.style.Theme_dialog);
				messageDialog.show();
				TextView teacherName = (TextView) messageDialog.findViewById(R.id.live_name_tv);
				ImageView commit = (ImageView) messageDialog.findViewById(R.id.message_commit_iv);
				ImageView cancel = (ImageView) messageDialog.findViewById(R.id.close_iv);
				final EditText message = (EditText) messageDialog.findViewById(R.id.content_et);
				teacherName.setText(name);
				
				commit.setOnClickListener(new SendMessageClickListener(this, message, teacherName, toId));
				cancel.setOnClickListener(new DismissMessageListener(this));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a new LoadingDialog on each call and keeps it in loadingDialog, where the worker
	 * thread dismisses it after the request.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(context,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

}
