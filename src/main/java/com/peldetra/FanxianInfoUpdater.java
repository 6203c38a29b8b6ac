/*
 * Runnable posted after the bank card load. It dismisses the progress dialog and fills the account
 * form from the first entry of itemList. The mobile field takes the card's bank phone when that is
 * non-empty, and otherwise the phone of the first user held in the session. With no card entries,
 * only the mobile field is filled, from the session. Both fallbacks need the session's user list
 * to hold at least one entry.
 */
package com.peldetra;

class FanxianInfoUpdater implements Runnable {
	final MyFanxianActivity activity;

	FanxianInfoUpdater(MyFanxianActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.itemList != null && activity.itemList.size() > 0) {
			activity.accountNameEdit.setText(activity.itemList
					.get(0).getAccountName());
			if (activity.itemList.get(0).getBankPhone() != null &&
					!activity.itemList.get(0).getBankPhone()
							.toString().equals("")) {
				activity.mobileEdit.setText(activity.itemList.get(0)
						.getBankPhone());
			} else {
				activity.mobileEdit.setText(activity.session.getUserInfoList()
						.get(0).getPhone());
			}
			activity.IDCardEdit.setText(activity.itemList.get(0)
					.getIdCard());
			activity.cardNoEdit.setText(activity.itemList.get(0).getCardNumber());
			activity.bankNameEdit.setText(activity.itemList.get(0)
					.getBankName());
		} else {
			activity.mobileEdit.setText(activity.session
					.getUserInfoList().get(0).getPhone());
		}
	}
}
