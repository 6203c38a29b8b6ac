/*
 * Holds the splash screen for 2.4 seconds off the UI thread, then posts splashRunnable to
 * splashHandler. If the sleep is interrupted, it prints the exception and posts at once.
 */
package com.peldetra;

class SplashDelayThread extends Thread {
    final LoadingActivity activity;

    SplashDelayThread(LoadingActivity loadingactivity) {
        super();
        activity = loadingactivity;
    }

    public void run() {
        try {
            Thread.sleep(2400L);
        } catch (Exception exception) {
            System.out.println((new StringBuilder()).append("loading.....+e=").append(exception).toString());
            exception.printStackTrace();
        }
        activity.splashHandler.post(activity.splashRunnable);
    }


}
