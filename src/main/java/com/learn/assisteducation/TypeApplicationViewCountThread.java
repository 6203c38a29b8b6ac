/*
 * Reports one view of the app in pendingTitle to the server. It builds an updateViewcount GET URL
 * with defaultType as the tag and the user and target ids encrypted by DesCipher. It sends the
 * request when the network is connected and prints the reply. Any failure is only logged.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class TypeApplicationViewCountThread extends Thread {

	final TypeApplicationActivity activity;

	TypeApplicationViewCountThread(TypeApplicationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			// selectedType is replaced by the stored user id only when that id is non-null and
			// non-empty. Otherwise its previous value is encrypted.
			if(activity.prefs.getUserId()!=null &&
					!activity.prefs.getUserId().toString().equals(""))
				activity.selectedType = activity.prefs.getUserId();
			StringBuffer vcUrl = new StringBuffer(
					"http://www.eduserver.example:8086/eduapp/trainInterface.do?updateViewcount");
			vcUrl.append("&tag=" + activity.defaultType);
			vcUrl.append("&userid="
					+ DesCipher.encrypt(activity.selectedType,
							"DES_KEY_PLACEHOLDER"));
			vcUrl.append("&targetid="
					+ DesCipher.encrypt(activity.pendingTitle,
							"DES_KEY_PLACEHOLDER"));
			if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
				String vcResult = new ApiClient().httpGetText(vcUrl.toString());
				System.out.println("教辅专区浏览记录===="
						+ vcResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
