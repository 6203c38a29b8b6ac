/*
 * Runnable that fills the details screen from the first entry of classList. It toggles the empty
 * view by whether that class has subjects, sets a ClassDetailAdapter over those subjects, sizes
 * the list and calls bindClassData. Any exception, such as from an empty or null classList, is
 * caught and ignored, so the screen stays as it was apart from the dismissed dialog.
 */
package com.learn.agency;

import android.view.View;
import com.peldetra.adapter.ClassDetailAdapter;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;

class DetailsUpdateRunnable implements Runnable {
    final AgencyClassDetailsActivity activity;

    DetailsUpdateRunnable(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        try {
            if (((ClassInfo) this.activity.classList.get(0)).getSubjects() == null || ((ClassInfo) this.activity.classList.get(0)).getSubjects().size() <= 0) {
                this.activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.activity.noDataView.setVisibility(View.GONE);
            }
            ClassDetailAdapter classDetailAdapter = new ClassDetailAdapter(this.activity, ((ClassInfo) this.activity.classList.get(0)).getSubjects());
            this.activity.infoListView.setAdapter(classDetailAdapter);
            AppUtils.setListViewHeightForSubjects(this.activity.infoListView, ((ClassInfo) this.activity.classList.get(0)).getSubjects());
            // bindClassData runs last, so it is skipped whenever an earlier step throws.
            this.activity.bindClassData();
        } catch (Exception e) {
        }
    }
}
