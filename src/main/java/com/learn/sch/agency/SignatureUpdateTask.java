/*
 * Runs after a signature update and reports the result stored in messageCountJson. "0" shows the
 * failure toast. "1" shows success, clears the field's focus, saves false through
 * session.saveApplication and hides the keyboard. Any other value only dismisses the dialog.
 */
package com.learn.sch.agency;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.learn.assisteducation.HomeActivity;

class SignatureUpdateTask implements Runnable {
    final PersonalFragment owner;

    SignatureUpdateTask(PersonalFragment personalFragment) {
        owner = personalFragment;
    }

    @Override
    public void run() {
        try {
            if(owner.loadingDialog != null){
                owner.loadingDialog.dismiss();
            }
            // A null messageCountJson throws here and is only logged, so no toast appears.
            if (owner.messageCountJson.equals("0")) {
                Toast.makeText(HomeActivity.instance, "签名修改失败！", Toast.LENGTH_SHORT).show();
            } else if (owner.messageCountJson.equals("1")) {
                if(owner.loadingDialog != null){
                    owner.loadingDialog.dismiss();
                }
                Toast.makeText(HomeActivity.instance, "签名修改成功！", Toast.LENGTH_SHORT).show();
                owner.signatureEdit.clearFocus();
                owner.session.saveApplication(false);

                InputMethodManager imm = (InputMethodManager)HomeActivity.instance.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(owner.signatureEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
