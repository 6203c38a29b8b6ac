/*
 * Loads the class type data off the UI thread and copies the main and sub types of its first group
 * into defaultTypes and allTypes. loadTask2 is posted whether the load succeeds or throws, for
 * example when there are no groups.
 */
package com.peldetra;

import com.peldetra.model.TypeGroup;

class TeacherClassInfoLoadThread extends Thread {
    final TeacherClassActivity activity;

    TeacherClassInfoLoadThread(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();

        try {
            activity.typeGroups = activity.fetchTypes();
            activity.defaultTypes = ((TypeGroup) activity.typeGroups.get(0)).getMainTypes();
            activity.allTypes = ((TypeGroup) activity.typeGroups.get(0)).getSubTypes();
            activity.classInfoHandler.post(activity.loadTask2);
        } catch (Exception e) {
            activity.classInfoHandler.post(activity.loadTask2);
        }

    }
}
