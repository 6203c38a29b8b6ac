/*
 * Starts services according to the broadcast action. After boot, it starts PushService1 only if
 * push setting "tsCx" or "tsClub" is "yes". The two custom actions start BannerServer and
 * DataServer. Other actions start nothing.
 */
package com.peldetra.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldetra.utils.AppUtils;

public class PushBroadcast extends BroadcastReceiver {
	private Intent serviceIntent;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		serviceIntent = new Intent(context, PushService1.class); // 定义意图
		System.out.println("------------000000000-----------");

		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			// 判断是否启动推送服务
			if (AppUtils.getPushInfo(context, "tsCx").equals("yes")
					|| AppUtils.getPushInfo(context, "tsClub").equals("yes"))
			{
				context.startService(serviceIntent);
			}
			System.out.println("开机启动了");
		}
		else if (intent.getAction().equals("com.peldetra.updateBanner"))
		{
			context.startService(new Intent(context, BannerServer.class));
		}
		else if(intent.getAction().equals("com.peldetra.updateCollection"))
		{
			context.startService(new Intent(context, DataServer.class));
		}
	}
}
