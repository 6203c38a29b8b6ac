/*
 * Runs on the question adapter's handler thread after SubmitAnswerThread has stored resultCode. It
 * closes the loading dialog first. When the code is "1" it reports success, closes the ask dialog
 * and puts a locally built answer in front of the answers of the question at selectedIndex, so the
 * list shows the answer without reloading. Any other non-null code only reports failure, and a
 * null code does nothing more.
 */
package com.peldetra.adapter;

import android.widget.Toast;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class AnswerSubmitRunnable implements Runnable {
    final AgencyQuestionAdapter owner;

    AnswerSubmitRunnable(AgencyQuestionAdapter outer) {
        owner = outer;
    }

    @Override
    public void run() {
        // The loading dialog is closed before any check, so it closes for every outcome, including
        // a null resultCode.
        if (owner.loadingDialog != null) { owner.loadingDialog.dismiss(); }

        if (owner.resultCode != null) {
            if (owner.resultCode.equals("1")) {
                Toast.makeText(owner.context, "提交成功！", Toast.LENGTH_SHORT).show();
                owner.askDialog.dismiss();

                try {
                    Answer ans = new Answer();

                    // The answer's name comes from the first stored user: the nickname, else the
                    // username, else the fallback label. An empty user list throws, and the catch
                    // below then skips the local update.
                    if (owner.userInfo.getUserList().get(0).getNickName() != null &&
                       !owner.userInfo.getUserList().get(0).getNickName().equals("")) {
                        ans.setName(owner.userInfo.getUserList().get(0).getNickName());
                    } else if (owner.userInfo.getUserList().get(0).getUserName() != null &&
                              !owner.userInfo.getUserList().get(0).getUserName().equals("")) {
                        ans.setName(owner.userInfo.getUserList().get(0).getUserName());
                    } else {
                        ans.setName("匿名用户");
                    }

                    // By this point encodedContent holds the URL-encoded text, because
                    // SubmitAnswerClickListener replaced the trimmed input with its encoded form;
                    // a space in the input shows here as "+".
                    ans.setContent(owner.encodedContent);
                    // The pattern yields exactly 16 characters, which matches the 16-character cut
                    // used when rows display times.
                    ans.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));

                    // Put the new answer in front of the existing ones
                    if (((Question) owner.data.get(owner.selectedIndex)).getAnswers() != null &&
                        ((Question) owner.data.get(owner.selectedIndex)).getAnswers().size() > 0) {
                        // A new list is built rather than inserting into the old one, so the new
                        // answer sits at index 0 and the earlier answers follow in their previous
                        // order.
                        List list = new ArrayList();
                        list.add(ans);
                        list.addAll(((Question) owner.data.get(owner.selectedIndex)).getAnswers());
                        ((Question) owner.data.get(owner.selectedIndex)).setAnswers(list);
                    } else {
                        List list = new ArrayList();
                        list.add(ans);
                        ((Question) owner.data.get(owner.selectedIndex)).setAnswers(list);
                    }

                    // This makes getView rebuild the rows, so the count and the nested list
                    // include the new answer.
                    owner.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.context, "提交失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
