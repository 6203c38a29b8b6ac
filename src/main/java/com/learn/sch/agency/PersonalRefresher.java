/*
 * Runnable that records the fragment's local user id as its push user id when the fragment's
 * pendingSync equals "1".
 */
package com.learn.sch.agency;

class PersonalRefresher implements Runnable {
	final PersonalFragment owner;

	PersonalRefresher(PersonalFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		try {
			if (owner.pendingSync != null && owner.pendingSync.equals("1")) {
				owner.session.savePushUserId(owner.session.getUserId());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
