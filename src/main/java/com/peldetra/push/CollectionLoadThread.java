/*
 * Background thread that downloads the user's collections from the given URL and stores them
 * through DataServer's preferences.
 */
package com.peldetra.push;

import com.peldetra.utils.ApiClient;

class CollectionLoadThread extends Thread
{
	private final String url;
	final DataServer server;

	CollectionLoadThread(DataServer service, String url)
	{
		this.server = service;
		this.url = url;
	}

	public void run()
	{
		super.run();
		
		String text = new ApiClient().httpGetText(url);
		if (text != null && !text.equals(""))
		{
			StringBuffer sb = new StringBuffer();
			// Wraps the raw text as one object, e.g. [a,b] becomes {collections:[a,b]}; a null or
			// empty response leaves the stored value unchanged.
			sb.append("{collections:").append(text).append("}");
			server.settings.saveCollection(sb.toString());
		}
	}
}
