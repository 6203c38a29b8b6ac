/*
 * Stand-in for ShareSDK's Platform: a share and sign-in target with no service behind it and nobody signed in
 * (isValid() is false, the PlatformDb holds nothing). authorize() and showUser(String) sign nobody in: they report
 * an error to the PlatformActionListener, on the main looper. removeAccount(boolean) has no account to remove.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return false;
	}

	public void removeAccount(boolean removeCookie) {
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void authorize() {
		reportError(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		reportError(ACTION_USER_INFOR);
	}

	private void reportError(final int action) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onError(Platform.this, action, new Throwable("No " + name + " service here: nobody signed in"));
			}
		});
	}
}
