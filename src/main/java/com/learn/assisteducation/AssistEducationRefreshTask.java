package com.learn.assisteducation;

class AssistEducationRefreshTask implements Runnable {

    final AssistEducationActivity activity;

    AssistEducationRefreshTask(AssistEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Closes the loading dialog and ends the pull-refresh and load-more, then redraws the
        // current tab. A tab other than 0 or 1 only gets the dialog and list cleanup.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.onlineListView.stopRefresh();
        activity.onlineListView.stopLoadMore();
        if (activity.currentTabIndex == 0) {
            activity.showMaterialPage();
        } else if (activity.currentTabIndex == 1) {
            activity.showArtPage();
        }
    }
}
