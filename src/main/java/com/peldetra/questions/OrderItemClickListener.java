/*
 * Opens TestPaperOrderDetailActivity for a tapped order, passing its record id and exam id as the
 * RecordId and ExamID extras.
 */
package com.peldetra.questions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.OrderItem2;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final TestPaperOrderActivity activity;

	OrderItemClickListener(TestPaperOrderActivity owner) {
		activity = owner;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(activity, TestPaperOrderDetailActivity.class);
		// The list position is one ahead of allItems: position 1 reads allItems[0], and both
		// extras come from that same item.
		intent.putExtra("RecordId", ((OrderItem2) activity.allItems.get(i - 1))
				.getRecordId());
		intent.putExtra("ExamID", ((OrderItem2) activity.allItems.get(i - 1))
				.getExamId());
		activity.startActivity(intent);
		return;
	}
}
