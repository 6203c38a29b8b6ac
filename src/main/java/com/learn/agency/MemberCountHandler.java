/*
 * Handler that, on message code 1, finds the orders in agencyOrders whose class number equals that
 * of the first class in classList. For each match it shows the person count followed by "人" in
 * recruitNumText. Any other message code does nothing.
 */
package com.learn.agency;

import android.os.Handler;
import android.os.Message;

import com.peldetra.model.ClassInfo;
import com.peldetra.model.Course;

class MemberCountHandler extends Handler {
    final AgencyClassDetailsActivity activity;

    MemberCountHandler(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The loop does not stop at a match, so with several matches the last one's count
                // is what stays shown.
                for (int i = 0; i < this.activity.agencyOrders.size(); i++) {
                    if (((Course) this.activity.agencyOrders.get(i)).getClassNo().equals(((ClassInfo) this.activity.classList.get(0)).getClassNo())) {
                        this.activity.recruitNumText.setText(String.valueOf(((Course) this.activity.agencyOrders.get(i)).getPersonCount()) + "人");
                    }
                }
                return;
            default:
                return;
        }
    }
}
