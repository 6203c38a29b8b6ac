/*
 * Runs on the UI thread after the bank card list loads. It closes the loading dialog and fills the
 * form from the first card, or only the phone field when no card was returned.
 */
package com.peldetra;

import com.peldetra.model.UserInfo;

class BankInfoFillTask implements Runnable {
    final BankInfoActivity activity;

    BankInfoFillTask(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        if (activity.cardList != null && activity.cardList.size() > 0) {
            activity.accountNameEdit.setText(((UserInfo) activity.cardList.get(0)).getAccountName());
            // The card's own mobile number wins; if it is null or empty, the phone of the first
            // session user is used instead.
            if (((UserInfo) activity.cardList.get(0)).getMobile() != null && !((UserInfo) activity.cardList.get(0)).getMobile().toString().equals(""))
                activity.mobileEdit.setText(((UserInfo) activity.cardList.get(0)).getMobile());
            else
                activity.mobileEdit.setText(activity.session.getUsers().get(0).getPhone());
            activity.idCardEdit.setText(((UserInfo) activity.cardList.get(0)).getIdCard());
            activity.cardNoEdit.setText(((UserInfo) activity.cardList.get(0)).getCardNo());
            activity.bankNameEdit.setText(((UserInfo) activity.cardList.get(0)).getBankName());
        } else {
            // With no cards the form stays blank except for the session user's phone.
            activity.mobileEdit.setText(activity.session.getUsers().get(0).getPhone());
        }
    }
}
