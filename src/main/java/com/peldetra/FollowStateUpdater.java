/*
 * Marks the phone as bound in the session when userAccount exists, its state is not "0" and its
 * result is "1"; otherwise it changes nothing.
 */
package com.peldetra;

class FollowStateUpdater implements Runnable {
    final AgencyDetailsActivity activity;

    FollowStateUpdater(AgencyDetailsActivity agencydetailsactivity) {
        activity = agencydetailsactivity;
    }

    @Override
    public void run() {
        if ((activity.userAccount != null) && (!activity.userAccount.getState().equals("0"))
                && (activity.userAccount.getResult().equals("1"))) {
            activity.session.setPhoneBound(true);
        }
    }
}
