/*
 * Lists reviews with an avatar, name, time and content, and reuses row views through a ViewHolder.
 * Each row's cancel view opens a dialog whose submit listener receives the comment id and the
 * object id in encrypted form. The outcome comes back as a Message on handler, a
 * ReviewResultHandler that closes loadingDialog and commentDialog and shows a toast. Both dialogs
 * are kept in fields for that reason.
 */
package com.peldetra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.AgencyInfoItem;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class ReviewListAdapter extends BaseAdapter {
    Context context;
    ScaledDialog commentDialog;
    ProgressDialog loadingDialog;
    private List data;

    /**
     * ReviewResultHandler is built without a Looper argument, so it handles messages on the thread
     * that constructed this adapter.
     */
    Handler handler = new ReviewResultHandler(this);

    public ReviewListAdapter(Context c, List list) {
        context = c;
        data = list;
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.agency_review_list, null);
            holder = new ViewHolder();
            holder.avatarView = (AsynImageView)view.findViewById(R.id.headImage_iv);
            holder.nameView = (TextView)view.findViewById(R.id.review_name_tv);
            holder.timeView = (TextView)view.findViewById(R.id.review_time_tv);
            holder.contentView = (TextView)view.findViewById(R.id.review_context_tv);
            holder.cancelView = (TextView)view.findViewById(R.id.agency_review_list_cancle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // The name is the nickname if present, else the username, else the fixed fallback label.
        if (((AgencyInfoItem)data.get(pos)).getNickName() != null && !((AgencyInfoItem)data.get(pos)).getNickName().equals("")) {
            holder.nameView.setText(((AgencyInfoItem)data.get(pos)).getNickName());
        } else if (((AgencyInfoItem)data.get(pos)).getUserName() != null && !((AgencyInfoItem)data.get(pos)).getUserName().equals("")) {
            holder.nameView.setText(((AgencyInfoItem)data.get(pos)).getUserName());
        } else {
            holder.nameView.setText("匿名用户");
        }

        String time = ((AgencyInfoItem)data.get(pos)).getTime();
        // A longer time keeps only its first 16 characters.
        holder.timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
        holder.contentView.setText(((AgencyInfoItem)data.get(pos)).getContent());

        try {
            // The avatar address is a fixed server base path with the review's headImage appended;
            // Glide shows the icon drawable while loading and also when loading fails.
            String avatarUrl = "http://www.edu-app.example:8086/eduapp/" + ((AgencyInfoItem)data.get(pos)).getHeadImage();
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is replaced on every bind because a reused view would otherwise keep the
        // position of the row it showed before.
        holder.cancelView.setOnClickListener(new ReviewClickListener(this, pos));

        return view;
    }

    /**
     * The ids are encrypted before the dialog is created, so if encryption throws, the empty catch
     * ends the method and no dialog appears.
     */
    final void showCommentDialog(int pos) {
        try {
            // Both ids are sent encrypted
            String cid = DesCipher.encrypt(((AgencyInfoItem)data.get(pos)).getCommentId(), "YOUR_KEY");
            String oid = DesCipher.encrypt(((AgencyInfoItem)data.get(pos)).getObjectId(), "YOUR_KEY");

            // A new dialog is made on each call and replaces the reference in commentDialog, so
            // ReviewResultHandler only dismisses the most recent one.
            commentDialog = new ScaledDialog(context, R.layout.comment_dialog, R.style.Theme_dialog);
            commentDialog.show();

            ImageView commitView = (ImageView)commentDialog.findViewById(R.id.comment_commit_iv);
            ImageView closeView = (ImageView)commentDialog.findViewById(R.id.close_iv);
            EditText contentEditText = (EditText)commentDialog.findViewById(R.id.content_et);
            TextView titleView = (TextView)commentDialog.findViewById(R.id.comment_title_tv);
            titleView.setText("申请详细");

            // The submit listener receives the input field and the two encrypted ids.
            commitView.setOnClickListener(new DeleteCommentClickListener(this, contentEditText, cid, oid));

            closeView.setOnClickListener(new DismissDialogClickListener(this));
        } catch (Exception e) {}
    }

    /**
     * Stored in loadingDialog so that ReviewResultHandler can dismiss it when the result arrives.
     */
    final void showLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the avatar and text views of one row view so a reused view skips the lookups.
     */
    class ViewHolder {
        AsynImageView avatarView;
        TextView nameView, timeView, contentView, cancelView;
    }
}
