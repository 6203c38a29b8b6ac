/*
 * Downloads one order tab off the UI thread: the text from url goes into statusParam, is cached in
 * the session for the tab named by type, and is parsed into that tab's list. loadTask is posted on
 * both the success and the exception path, so OrderListRefresher always dismisses the progress
 * dialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class OrderLoadThread extends Thread {
    final MyOrderActivity activity;
    private final String url;
    private final String type;

    OrderLoadThread(MyOrderActivity myOrderActivity, String url, String type) {
        this.activity = myOrderActivity;
        this.url = url;
        this.type = type;
    }

    @Override
    public void run() {
        super.run();
        try {
            this.activity.statusParam = new ApiClient().httpGetText(this.url);
            if (this.type.equals("1")) {
                // Caching runs before parsing, so the raw text is kept even if parseOrders throws;
                // a throw then leaves that tab's list as it was.
                this.activity.session.cacheIngOrders(this.activity.statusParam);
                this.activity.ingList = new ApiClient().parseOrders(this.activity.statusParam);
            } else if (this.type.equals("2")) {
                this.activity.session.cacheEdOrders(this.activity.statusParam);
                this.activity.edList = new ApiClient().parseOrders(this.activity.statusParam);
            } else if (this.type.equals("3")) {
                this.activity.session.cacheBeforeOrders(this.activity.statusParam);
                this.activity.beforeList = new ApiClient().parseOrders(this.activity.statusParam);
            }
            this.activity.handler.post(this.activity.loadTask);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.post(this.activity.loadTask);
        }
    }
}
