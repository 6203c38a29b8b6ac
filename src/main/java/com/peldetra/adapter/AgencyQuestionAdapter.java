/*
 * Shows a list of questions, each row with the asker's name, the question text, an answer count, a
 * shortened time and a nested list of answers that a tap on the count shows or hides. Tapping a
 * row's follow-up link records that row in selectedIndex and opens a dialog. Submitting the dialog
 * stores the encoded text and the request URL in this adapter's fields, shows a loading dialog and
 * sends the request on SubmitAnswerThread. That thread writes resultCode and posts resultRunnable
 * through handler. The runnable reads these shared fields, adds the new answer to the selected
 * question and refreshes the list.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.List;

public class AgencyQuestionAdapter extends BaseAdapter {
    Context context;
    List data;
    ScaledDialog askDialog;
    UserPrefs userInfo;
    ProgressDialog loadingDialog;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the adapter, so
     * resultRunnable runs on that thread rather than on the worker thread.
     */
    final Handler handler = new Handler();
    Runnable resultRunnable = new AnswerSubmitRunnable(this);
    /**
     * SubmitAnswerClickListener sets requestUrl and encodedContent, and SubmitAnswerThread sets
     * resultCode; AnswerSubmitRunnable reads all three after the request finishes.
     */
    String resultCode, requestUrl, encodedContent;
    /**
     * The index of the question being answered, set by ContinueAskClickListener before the dialog
     * opens and read by AnswerSubmitRunnable to attach the new answer to that row.
     */
    int selectedIndex;

    public AgencyQuestionAdapter(Context c, List list) {
        context = c;
        data = list;
        userInfo = new UserPrefs(c);
    }

    @Override
    public int getCount() {
        return data.size();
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
    public View getView(int pos, View v, ViewGroup vg) {
        // A fresh row view is inflated on every call and the recycled view v is ignored, so the
        // listeners set below belong only to this new view.
        View view = LayoutInflater.from(context).inflate(R.layout.agency_question_list, null);
        TextView nameView = (TextView)view.findViewById(R.id.asked_name_tv);
        TextView timeView = (TextView)view.findViewById(R.id.time_tv);
        TextView contentView = (TextView)view.findViewById(R.id.question_content_tv);
        TextView goAskView = (TextView)view.findViewById(R.id.continue_ask_tv);
        TextView answerView = (TextView)view.findViewById(R.id.answer_num_tv);
        LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.ans_ll);
        ListView answersView = (ListView)view.findViewById(R.id.answer_lv);

        try {
            // The name falls back to a fixed label when it is null, empty or the literal text
            // "null".
            if (((Question)data.get(pos)).getUserName() != null &&
                !((Question)data.get(pos)).getUserName().equals("") &&
                !((Question)data.get(pos)).getUserName().equals("null")) {
                nameView.setText(((Question)data.get(pos)).getUserName());
            } else {
                nameView.setText("匿名用户");
            }

            contentView.setText(((Question)data.get(pos)).getContent());

            if (((Question)data.get(pos)).getAnswers() != null && ((Question)data.get(pos)).getAnswers().size() > 0) {
                answerView.setText("回答（" + ((Question)data.get(pos)).getAnswers().size() + "）");
            } else {
                answerView.setText("回答（0）");
            }

            String time = ((Question)data.get(pos)).getTime();
            // A time longer than 16 characters keeps only its first 16; for example, a
            // 19-character value loses its last 3. A null time throws here and is caught below,
            // which skips the nested answer setup for this row.
            timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);

            // The nested adapter and the toggle listener are set only when answers exist, so a
            // count of zero does nothing when tapped.
            if (((Question)data.get(pos)).getAnswers() != null && ((Question)data.get(pos)).getAnswers().size() > 0) {
                answersView.setAdapter(new AnswerListAdapter(context, ((Question)data.get(pos)).getAnswers()));
                answerView.setOnClickListener(new ToggleVisibilityClickListener(this, contentLayout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is set outside the try, so the follow-up link still works when filling the row
        // failed partway.
        goAskView.setOnClickListener(new ContinueAskClickListener(this, pos));
            
        return view;
    }

    /**
     * Opens the follow-up dialog for row pos with the asked name shown, and hands qid to
     * SubmitAnswerClickListener, which builds the request from it. The dialog is kept in askDialog
     * so that the close listener, the result runnable and the worker thread can dismiss it.
     */
    final void showAskDialog(final String qid, int pos) {
        try {
            askDialog = new ScaledDialog(context, R.layout.continue_ask_dialog, R.style.Theme_dialog);
            askDialog.show();

            ImageView commitView = (ImageView)askDialog.findViewById(R.id.commit_question_iv);
            TextView nameView = (TextView)askDialog.findViewById(R.id.asked_name_tv);
            ImageView closeView = (ImageView)askDialog.findViewById(R.id.close_iv);
            final EditText contentEditText = (EditText)askDialog.findViewById(R.id.ask_content_et);

            closeView.setOnClickListener(new AskDialogCloseListener(this));
            nameView.setText(((Question)data.get(pos)).getAskedName());
            commitView.setOnClickListener(new SubmitAnswerClickListener(this, contentEditText, qid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in loadingDialog so that AnswerSubmitRunnable, or SubmitAnswerThread when it fails,
     * can dismiss it.
     */
    final void showLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
