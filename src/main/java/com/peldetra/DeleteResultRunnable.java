/*
 * Runs on the UI thread after HistoryLoadThread stores the server's delete status in selectedId:
 * "0" shows a failure toast, while "1" removes the row at pageIndex from the list named by
 * selectedName, refreshes that list's adapter and empty view, then shows a success toast.
 */
package com.peldetra;

import android.widget.Toast;

class DeleteResultRunnable implements Runnable {
    final MyHistoryActivity activity;

    DeleteResultRunnable(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void run() {
        if (this.activity.selectedId.equals("0")) {
            Toast.makeText(this.activity, "删除记录失败！", Toast.LENGTH_SHORT).show();
        } else if (this.activity.selectedId.equals("1")) {
            if (this.activity.selectedName.equals("listC")) {
                // remove runs before notifyDataSetChanged so the adapter redraws the shortened
                // list; pageIndex is the position saved by the long-click listener.
                this.activity.classList.remove(this.activity.pageIndex);
                this.activity.classAdapter.notifyDataSetChanged();
                this.activity.updateEmptyView(this.activity.classList, "c");
            } else if (this.activity.selectedName.equals("listS")) {
                this.activity.shareList.remove(this.activity.pageIndex);
                this.activity.shareAdapter.notifyDataSetChanged();
                this.activity.updateEmptyView(this.activity.shareList, "s");
            } else if (this.activity.selectedName.equals("listCa")) {
                this.activity.callList.remove(this.activity.pageIndex);
                this.activity.callAdapter.notifyDataSetChanged();
                this.activity.updateEmptyView(this.activity.callList, "ca");
            }
            Toast.makeText(this.activity, "删除记录成功！", Toast.LENGTH_SHORT).show();
        }
    }
}
