package com.learn.sch.agency;

import android.os.Message;

import com.peldetra.model.AgencyInfo;

import java.util.ArrayList;

/**
 * Fetches agencies off the UI thread, then signals listHandler. If an exception is thrown, the
 * same message is still sent.
 */
class SearchFetchThread extends Thread {
	final AgencyFragment outer;

	SearchFetchThread(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	public void run() {
		super.run();
		try {
			outer.newItems = new ArrayList<AgencyInfo>();
			outer.newItems.clear();
			outer.newItems = outer.fetchAgencies(outer.areaId, outer.typeId);
			Message message = new Message();
			message.what = 1;
			outer.listHandler.sendMessage(message);
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = new Message();
			message.what = 1;
			outer.listHandler.sendMessage(message);
		}
	}
}
