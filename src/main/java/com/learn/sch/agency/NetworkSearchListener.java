/*
 * Editor listener on the personal screen's signature field, firing on any editor action. When
 * online it restores the field's transparent background and white text, then submits the signature
 * through the fragment. When offline it shows a toast and returns false, so the action is not
 * consumed.
 */
package com.learn.sch.agency;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

//下面是新版软键盘上的确定按钮的事件
class NetworkSearchListener implements TextView.OnEditorActionListener {
    final PersonalFragment owner;

    NetworkSearchListener(PersonalFragment personalFragment) {
        owner = personalFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
            Toast.makeText(HomeActivity.instance, R.string.intent_f,
                    Toast.LENGTH_LONG).show();
            return false;
        } else {
            owner.signatureEdit.setBackgroundColor(owner.getResources().getColor(
                    R.color.transparent));
            owner.signatureEdit.setTextColor(owner.getResources().getColor(R.color.white));
        }
        owner.submitSignature();
        return true;
    }
}
