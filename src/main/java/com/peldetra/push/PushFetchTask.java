/*
 * Fetches push messages on a worker thread, then hands display to PushService's handler through
 * dispatchTask.
 */
package com.peldetra.push;

class PushFetchTask implements Runnable
{
	final PushService service;

	PushFetchTask(PushService server)
	{
		this.service = server;
	}

	public void run()
	{
		// 1.获取通知
		service.fetchPushMessages();

		// 2.显示通知
		service.handler.post(service.dispatchTask);
	}
}
