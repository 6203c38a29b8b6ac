/*
 * Background thread that calls requestAgent, stores the result in agentResult and posts loadTask,
 * so the result is read on the handler's thread.
 */
package com.peldetra;

class CooperativeAgentFetchThread extends Thread {

    final CooperativeAgentActivity activity;

    CooperativeAgentFetchThread(CooperativeAgentActivity cooperativeagentactivity) {
        activity = cooperativeagentactivity;
    }

    @Override
    public void run() {
        super.run();
        activity.agentResult = activity.requestAgent();
        activity.loadHandler.post(activity.loadTask);
    }
}
