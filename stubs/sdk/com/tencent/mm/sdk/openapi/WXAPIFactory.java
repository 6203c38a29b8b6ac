/*
 * Stand-in for the WeChat SDK's WXAPIFactory, and for the API it makes. There is no WeChat app behind it:
 * registerApp answers false; sendReq carries nothing out, returns false and reports a cancelled answer
 * (errCode -2) on the main looper to the handler given to handleIntent, if any. A payment request (PayReq) so
 * stays unpaid; only a test may make the next payment request answer paid (true, errCode 0) through
 * setNextAnswerPaidForTest(true).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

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

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	private static class Api implements IWXAPI {

		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		private IWXAPIEventHandler handler;

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
			handler = eventHandler;
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			boolean payment = req instanceof PayReq;
			final boolean done = payment && takePaidAnswer();
			final IWXAPIEventHandler target = handler;
			if (target != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						BaseResp resp = new BaseResp();
						resp.errCode = done ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
						target.onResp(resp);
					}
				});
			}
			return done;
		}

		@Override
		public void detach() {
			handler = null;
		}
	}
}
