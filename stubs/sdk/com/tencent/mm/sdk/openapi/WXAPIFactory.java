/*
 * Stand-in for the WeChat SDK's WXAPIFactory: hands on to the WeChat API stand-in of com.tencent.a.b.g.c, which
 * talks to no WeChat app and answers payment requests unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.a.b.g.a_2;
import com.tencent.a.b.g.b_2;
import com.tencent.a.b.g.c;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		final a_2 api = c.a(context, appId);
		return new IWXAPI() {
			@Override
			public boolean a(String id) {
				return api.a(id);
			}

			@Override
			public boolean a(Intent intent, b_2 handler) {
				return api.a(intent, handler);
			}

			@Override
			public boolean a(com.tencent.a.b.d.a_2 req) {
				return api.a(req);
			}

			@Override
			public void a() {
				api.a();
			}
		};
	}
}
