/*
 * Background thread that GETs the given URL, stores the parsed state string in the owner's
 * messageCountJson, then posts the owner's delayedTask to delayHandler so the result is handled on
 * that handler's thread.
 */
package com.learn.sch.agency;

import com.peldetra.utils.ApiClient;

class ContentFetchThread extends Thread {
    private final String url;
    final PersonalFragment owner;

    ContentFetchThread(PersonalFragment personalFragment, String string) {
        owner = personalFragment;
        url = string;
    }

    @Override
    public void run() {
        super.run();
        String responseText = new ApiClient().httpGetText(url);
        owner.messageCountJson = new ApiClient().parseState(responseText);
        owner.delayHandler.post(owner.delayedTask);
    }
}
