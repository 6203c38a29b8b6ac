/*
 * Long-press handler that records which comment was pressed, encrypts its id into commentUrl,
 * opens the delete dialog with that value and consumes the event.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyCommentActivity activity;

	CommentItemLongClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The list position is shifted down by one, so position 3 maps to commentItems index 2.
		// The delete result step later removes the entry at this same index.
		activity.commentCount = position - 1;
		try {
			// If encryption throws, commentUrl keeps its previous value and the dialog still opens
			// with it.
			activity.commentUrl = DesCipher.encrypt(activity.commentItems.get(activity.commentCount).getCommentId(), "YOUR_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.showDeleteCommentDialog(activity.commentUrl);
		return true;
	}
}
