/*
 * Background thread that toggles whether the current exam is in the user's collections. If
 * activity.collected is false it sends an add request, otherwise a delete request; both are GET
 * calls whose targetID is examId encrypted with DesCipher. The response goes into
 * activity.answerCode, and a runnable is posted to handlerB or handlerD so the UI side can react.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

class CollectionThread extends Thread {
	final TestIntroduceActivity activity;

	CollectionThread(TestIntroduceActivity owner) {
		activity = owner;
	}

	public void run() {
		super.run();
		try {
			if (!activity.collected) {
				activity.paperCode = "http://www.edu.example:8086/eduapp/myCenterInterface.do?addCollections&userID="
						+ activity.decryptedExamId
						+ "&targetID="
						+ DesCipher.encrypt(activity.examId, "YOUR_KEY")
						+ "&collectType=5";
				activity.answerCode = new ApiClient()
						.httpGetText(activity.paperCode);

				// Only a non-null, non-empty response is stored in the session.
				if (activity.answerCode != null
						&& !activity.answerCode.equals(""))
					activity.userSession.setCollectionResult(activity.answerCode);

				activity.handlerB.post(activity.runnableC);
			} else {
				activity.paperCode = "http://www.edu.example:8086/eduapp/myCenterInterface.do?deleteCollections&userID="
				+ activity.decryptedExamId
				+ "&targetID="
				+ DesCipher.encrypt(activity.examId, "YOUR_KEY")
				+ "&collectType=5";
				activity.userSession
						.setCollectionResult(activity.answerCode);

				activity.answerCode = new ApiClient()
						.httpGetText(activity.paperCode);
				activity.handlerD.post(activity.runnableE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
