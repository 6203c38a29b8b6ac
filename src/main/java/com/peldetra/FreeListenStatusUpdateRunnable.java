/*
 * Acts on the bind-status reply: a null response or status "0" does nothing. Otherwise flag "1"
 * records the phone as bound and shows the first stored user's phone, any other flag records
 * unbound, and the confirm step follows.
 */
package com.peldetra;

import com.peldetra.model.UserInfo;

class FreeListenStatusUpdateRunnable implements Runnable {
	final FreeListenActivity activity;

	FreeListenStatusUpdateRunnable(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.listResponse == null
				|| activity.listResponse.getStatus().equals("0")) {

		} else {
			if (activity.listResponse.getFlag().equals("1")) {
				// bindStatus is static, so the value is shared by every FreeListenActivity
				// instance.
				FreeListenActivity.bindStatus = "1";
				activity.telephoneTv.setText(
						activity.userSession.getUsers().get(0).getPhone());
			} else {
				FreeListenActivity.bindStatus = "0";
			}

			activity.showConfirmStep();
		}
	}
}
