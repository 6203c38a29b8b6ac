package com.learn.assisteducation;

/** Shows the loaded activity description once its images are cached. */
class ContentRunnable implements Runnable {

	final OneToOneActivity activity;

	ContentRunnable(OneToOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startSessionCheck();
	}
}
