/*
 * Chooses which order list to load from ActivityOrderActivity's title. One title fills
 * activityOrders from loadFreeListenOrders, the other fills freeListenOrders from
 * startSessionCheck, and any other title loads nothing.
 */
package com.peldetra;

import java.util.ArrayList;

class LoadOrderListThread extends Thread{
	
	final ActivityOrderActivity owner;
	
	LoadOrderListThread(ActivityOrderActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		try {
			if(owner.title.equals("活动订单")){
				owner.activityOrders = new ArrayList<>();
				owner.activityOrders.clear();
				owner.activityOrders = owner.loadFreeListenOrders();
			}else if(owner.title.equals("试听订单")){
				owner.freeListenOrders = new ArrayList<>();
				owner.freeListenOrders.clear();
				owner.freeListenOrders = owner.startSessionCheck();
			}
			
		} catch (Exception e) {			
			e.printStackTrace();
		} finally {
			// The finally block posts loadRunnable in every case, including after an exception or
			// for an unmatched title.
			owner.handler.post(owner.loadRunnable);
		}
	}
}
