/*
 * Lists teachers with avatar, name, titles and sort, and lets the logged-in user leave a message
 * for one. A row's message button opens a login screen when no one is logged in, and otherwise a
 * dialog. That dialog's commit listener checks the input, builds the request URL into messageUrl,
 * shows a loading dialog and starts MessageSendThread. The thread stores the reply and its parsed
 * status in fields and posts resultUpdater to handler, which closes the loading dialog and reports
 * the result. These fields hold one exchange at a time, so each send relies on them being written
 * in this order.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class TeacherListAdapter extends BaseImageAdapter {
	
	Context context;
	List items;
	ProgressDialog loadingDialog;
	
	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates the
	 * adapter; resultUpdater therefore runs there, not on the worker thread.
	 */
	final Handler handler = new Handler();
	final Runnable resultUpdater = new ResultUpdateRunnable();
	ScaledDialog messageDialog;
	UserPrefs userSession;
	/**
	 * messageContent through resultState carry one send from the commit listener to the worker
	 * thread and on to resultUpdater.
	 */
	String messageContent;
	String messageUrl;
	String responseBody;
	String resultState;

	public TeacherListAdapter(Context context, List appList) {
		this.context = context;
		this.items = appList;
		userSession = new UserPrefs(context);
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {  
		

		TeacherViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new TeacherViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.agency_teacher_list, null);
			mViewHolder.avatarView = (AsynImageView) convertView.findViewById(R.id.teacher_logo_iv);
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.teacher_name_tv);
			mViewHolder.specialtyView = (TextView) convertView.findViewById(R.id.teacher_specialty);
			mViewHolder.messageButton = (ImageView) convertView.findViewById(R.id.message_iv);
			// The layout's own button drawable is saved so that a reused row whose button was
			// swapped to the disabled image can be restored below.
			mViewHolder.messageIcon = mViewHolder.messageButton.getDrawable();
			mViewHolder.gradeView = (TextView) convertView.findViewById(R.id.grade_tv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (TeacherViewHolder) convertView.getTag();
		}
		
		// A user cannot leave a message to himself
		if(userSession.getUserId().equals(((TeacherItem) items.get(position)).getUserId())){
			mViewHolder.messageButton.setImageResource(R.drawable.message_enable);
			mViewHolder.messageButton.setEnabled(false);
		}else{
			mViewHolder.messageButton.setImageDrawable(mViewHolder.messageIcon);
			mViewHolder.messageButton.setEnabled(true);
		}
		try {
			mViewHolder.nameView.setText(((TeacherItem) items.get(position)).getName());
			mViewHolder.gradeView.setText(((TeacherItem) items.get(position)).getTitles());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mViewHolder.specialtyView.setText(((TeacherItem) items.get(position)).getSort());
		} catch (Exception e) {
		}
		try {
			// The avatar path is appended to the server base URL; Glide shows the icon while
			// loading and when the load fails.
			String avatarUrlString = "http://www.learning.example:8086/learnapp/" + ((TeacherItem) items.get(position)).getAvatarUrl();
			Glide.with(context).load(avatarUrlString)
					.placeholder(R.drawable.icon)
					.error(R.drawable.icon)
					.into(mViewHolder.avatarView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A fresh listener on each bind carries the current position, so a reused row messages its
		// new teacher.
		mViewHolder.messageButton.setOnClickListener(new MessageButtonClickListener(position));
		
		return convertView;
	}
	
	private class MessageButtonClickListener implements OnClickListener {
		
		private final int position;

		MessageButtonClickListener(int tag){
			this.position = tag;
		}

		@Override
		public void onClick(View v) {
			showMessageDialog(((TeacherItem) items.get(position)).getUserId(), ((TeacherItem) items.get(position)).getName());
			
		}
	}
	
	final void showMessageDialog(String teacherId, String name){
		try {
			if(!userSession.isLogined()){
				Intent loginIntent = new Intent(context, LoginActivity.class);
				loginIntent.putExtra("sign", "go_back");
				context.startActivity(loginIntent);
			}else{
				// Each open creates a new dialog and stores it in messageDialog, which the close
				// listener and resultUpdater dismiss.
				messageDialog = new ScaledDialog(context, R.layout.message_dialog, R.style.Theme_dialog);
				messageDialog.show();
				
				TextView nameView = (TextView) messageDialog.findViewById(R.id.live_name_tv);
				ImageView commitView = (ImageView) messageDialog.findViewById(R.id.message_commit_iv);
				ImageView closeView = (ImageView) messageDialog.findViewById(R.id.close_iv);
				EditText messageInput = (EditText) messageDialog.findViewById(R.id.content_et);
				
				nameView.setText(name);
				
				commitView.setOnClickListener(new MessageCommitClickListener(messageInput, nameView, teacherId));
				closeView.setOnClickListener(new DismissMessageClickListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private class MessageCommitClickListener implements OnClickListener {
		
		private final EditText messageInput;
		private final TextView nameView;
		private final String teacherId;

		MessageCommitClickListener(EditText messageInput, TextView nameView, String teacherId){
			this.messageInput = messageInput;
			this.nameView = nameView;
			this.teacherId = teacherId;
		}

		@Override
		public void onClick(View v) {
			if(!AppUtils.isNetworkConnected(context)){
				Toast.makeText(context, R.string.intent_f, Toast.LENGTH_SHORT).show();
			}else{
				messageContent = messageInput.getText().toString();
				// Checks run in order: network, then the teacher name shown in the dialog, then
				// the typed content; the first one that fails shows its toast and stops the send.
				if(nameView.getText().toString() == null || nameView.getText().toString().equals("")){
					Toast.makeText(context, "向我留言不能为空！", Toast.LENGTH_SHORT).show();
				}else{
					if(messageContent == null || messageContent.equals("")){
						Toast.makeText(context, "留言内容不能为空！", Toast.LENGTH_SHORT).show();
					}else{
						try {
							
							// After this line messageContent holds the UTF-8 URL-encoded text,
							// e.g. "hi there" becomes "hi+there".
							messageContent = URLEncoder.encode(messageContent, "utf-8");
							// Both user ids are encrypted with DesCipher before going into the
							// query; quesType is always 0 here.
							messageUrl = "http://www.learning.example:8086/learnapp/teacherInterface.do?leavemessage&userID="
			                		+ DesCipher.encrypt(userSession.getUserId(), "YOUR_KEY") + "&toID=" +DesCipher.encrypt(teacherId,"YOUR_KEY")+"&quesType=0&content=" + messageContent;
			                
			                showLoadingDialog();  
			                
			                new MessageSendThread().start(); 
						} catch (Exception e) {
							// An encoding or encryption failure lands here before
							// showLoadingDialog runs, so no request is sent.
							System.out.println("AgencyTeacherAdapter--->showMessageDialog" + e.getMessage());
						}
					}
				}
			}
		}
	}
	
	private class MessageSendThread extends Thread {
        MessageSendThread(){
        }
        @Override
        public void run() {
        	super.run();
        	try {
				// Written on the worker thread and read by resultUpdater after the post.
				responseBody = new ApiClient().httpGetText(messageUrl);
				resultState = new ApiClient().parseStatus(responseBody);
				// When the request or parsing throws, nothing is posted, so the loading dialog
				// stays up and resultState keeps its earlier value.
				handler.post(resultUpdater);
			} catch (Exception e) {
				System.out.println("AgencyTeacherAdapter--->showMessageDialog" + e.getMessage());
			}
        }
        
	}
	
	private class ResultUpdateRunnable implements Runnable {
		@Override
		public void run() {
			if(loadingDialog != null){
				loadingDialog.dismiss();  
			}
			
			// A null state only closes the loading dialog; "0" reports failure and keeps the
			// message dialog open; any other value reports success and closes it.
			if(resultState != null){
				if(resultState.equals("0")){
					Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
					messageDialog.dismiss();
				}
			}
		}
	}
	
	private class DismissMessageClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			messageDialog.dismiss();
			messageDialog.setCanceledOnTouchOutside(true);
		}
	}
	
	/**
	 * Stores the new dialog in loadingDialog so resultUpdater can dismiss it; a failure to show it
	 * is printed and ignored.
	 */
	public void showLoadingDialog() {  
        try {
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
			loadingDialog.show();  
		} catch (Exception e) {
			e.printStackTrace();
		} 
    }
	
	class TeacherViewHolder{
		AsynImageView avatarView;
		TextView nameView;
		TextView specialtyView;
		TextView gradeView;
		ImageView messageButton;
		Drawable messageIcon;
	}

}
