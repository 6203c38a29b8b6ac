/*
 * Background loader for AgencyDetailsActivity that fills the list matching category (courses,
 * teacher, answer or activity). It then posts activityTaskRef to activityHandler, even after a
 * failure, so the UI step runs, and finally clears loading.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.model.Question;

class AgencyDataLoadThread extends Thread {
	final AgencyDetailsActivity activity;

	AgencyDataLoadThread(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (activity.category.equals("courses")) {
				activity.courses = activity.fetchCourses();
			} else if (activity.category.equals("teacher")) {
				activity.teachers = activity.fetchTeachers();
			} else if (activity.category.equals("answer")) {
				// Answers build up across pages: each fetched page is copied into answers, which
				// is created on first use, and questionPage advances. Clearing the previous page
				// list does not empty answers, because answers holds its own references.
				if (activity.questions != null
						&& activity.questions.size() > 0) {
					activity.questions.clear();
				}
				activity.questions = activity.fetchQuestions();
				if (activity.answers == null) {
					activity.answers = new ArrayList<Question>();
				}
				if (activity.questions != null && activity.questions.size() > 0) {
					for (int i = 0; i < activity.questions.size(); i++) {
						activity.answers.add(activity.questions.get(i));
					}
				}
				activity.questionPage++;
			} else if (activity.category.equals("activity")) {
				activity.activities = new ArrayList<>();
				activity.activities.clear();
				activity.activities = activity.startSessionCheck();
			}
			activity.activityHandler
					.post(activity.activityTaskRef);

		} catch (Exception e) {
			e.printStackTrace();
			activity.activityHandler
					.post(activity.activityTaskRef);
		}

		activity.loading = false;
	}
}
