/*
 * Loads the type list for MymapActivity off the main thread and keeps the first entry's types as
 * typeData. It then posts refreshTask to mainHandler. On any exception it prints the trace and
 * posts nothing.
 */
package com.peldetra;

class DataLoadThread extends Thread {

    final MymapActivity activity;

    DataLoadThread(MymapActivity mymapActivity) {
        activity = mymapActivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.typeItems = activity.loadTypeList();
            activity.typeData = activity.typeItems.get(0).getTypes();
            activity.mainHandler.post(activity.refreshTask);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
