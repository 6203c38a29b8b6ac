/*
 * Acts on the server's answer to an order submission once orderBean is set. Status "1" moves on to
 * TestPaperPayActivity with detailBean and the record id. Status "2" shows the server message and
 * opens TestPaperOrderDetailActivity for that record. Any other status only shows the message.
 */
package com.peldetra.questions;

import android.content.Intent;
import android.widget.Toast;

class OrderSubmitRunnable implements Runnable {
	final TestPaperOrderConfirmActivity activity;

	OrderSubmitRunnable(TestPaperOrderConfirmActivity owner) {
		activity = owner;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// A missing bean or status is treated as a failed submission and shows a failure toast.
		if (activity.orderBean == null || activity.orderBean.getStatus() == null) {
			Toast.makeText(activity, "提交订单失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.orderBean.getStatus().equals("1")) {
			Intent intent = new Intent(activity, TestPaperPayActivity.class);
			intent.putExtra("DetailBean", activity.detailBean);
			intent.putExtra("RecordId", activity.orderBean.getRecordId());
			activity.startActivity(intent);
			// Both navigation branches finish this screen, so back does not return to the
			// confirmation.
			activity.finish();
		} else if (activity.orderBean.getStatus().equals("2")) {
			Toast.makeText(activity, activity.orderBean.getMessage(),
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity,
					TestPaperOrderDetailActivity.class);
			intent.putExtra("RecordId", activity.orderBean.getRecordId());
			intent.putExtra("ExamID", activity.detailBean.getExamId());
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, activity.orderBean.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

}
