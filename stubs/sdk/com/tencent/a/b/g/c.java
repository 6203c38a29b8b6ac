/*
 * Stand-in for the WeChat SDK's WXAPIFactory under the shrunk name com.tencent.a.b.g.c, and for the API it makes.
 * There is no WeChat app behind it: registerApp answers false; sendReq carries nothing out, returns false and
 * reports a cancelled answer (errCode -2) on the main looper to the handler given to handleIntent, if any. A
 * payment request (com.tencent.a.b.f.a or PayReq) so stays unpaid; only a test may make the next payment request
 * answer paid (true, errCode 0) through setNextAnswerPaidForTest(true).
 */
package com.tencent.a.b.g;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.a.b.d.b_2;
import com.tencent.mm.sdk.modelpay.PayReq;

public class c {

	private static boolean nextAnswerPaid;

	/** Test-only: the next payment request, and only that one, answers paid. */
	public static synchronized void setNextAnswerPaidForTest(boolean paid) {
		nextAnswerPaid = paid;
	}

	private static synchronized boolean takePaidAnswer() {
		boolean paid = nextAnswerPaid;
		nextAnswerPaid = false;
		return paid;
	}

	public static a_2 a(Context context, String appId) {
		return a(context, appId, false);
	}

	public static a_2 a(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	private static class Api implements a_2 {

		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		private com.tencent.a.b.g.b_2 handler;

		@Override
		public boolean a(String appId) {
			return false;
		}

		@Override
		public boolean a(Intent intent, com.tencent.a.b.g.b_2 eventHandler) {
			handler = eventHandler;
			return false;
		}

		@Override
		public boolean a(com.tencent.a.b.d.a_2 req) {
			boolean payment = req instanceof com.tencent.a.b.f.a_2 || req instanceof PayReq;
			final boolean done = payment && takePaidAnswer();
			final com.tencent.a.b.g.b_2 target = handler;
			if (target != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						target.a(new b_2(done ? b_2.ERR_OK : b_2.ERR_USER_CANCEL));
					}
				});
			}
			return done;
		}

		@Override
		public void a() {
			handler = null;
		}
	}
}
