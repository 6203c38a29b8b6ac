/*
 * Builds DialogActivity's area picker list off the UI thread. It fetches the city groups and takes
 * the zones of the first group. It then fills areaItems with an optional nearby entry, one entry
 * for the current city (cityCode, cityName), and each zone whose city code equals cityCode. Both
 * the success path and the failure path end by sending a message with what 1 to messageHandler, so
 * the UI side hears that the load ended.
 */
package com.peldetra;

import android.os.Message;
import android.util.Log;

import com.peldetra.model.AreaInfo;
import com.peldetra.model.CityGroup;

import java.util.ArrayList;

class LoadAreaThread extends Thread{
	
	final DialogActivity owner;
	
	LoadAreaThread(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		try {
			owner.cityList = owner.fetchCityAndZone();
			owner.zoneList = ((CityGroup)owner.cityList.get(0)).getZones();
			
			owner.areaItems = new ArrayList<AreaInfo>();
			AreaInfo areaInfo2 = new AreaInfo();
			// offer a "nearby" entry only when a location is stored
			if(owner.sessionStore.getLatitude()!=null && !owner.sessionStore.getLatitude().equals("") 
					&& owner.sessionStore.getLongitude()!=null && !owner.sessionStore.getLongitude().equals("")){
				areaInfo2 = new AreaInfo();
				areaInfo2.setName("周边");
				areaInfo2.setId("-1");
				areaInfo2.setLevel("1");
				owner.areaItems.add(areaInfo2);
			}
			
			// The city entry takes cityCode as its id, which keeps it apart from the nearby
			// entry's "-1".
			areaInfo2 = new AreaInfo();
			areaInfo2.setId(owner.cityCode);
			areaInfo2.setLevel("1");
			areaInfo2.setName(owner.cityName);
			owner.areaItems.add(areaInfo2);
			
			AreaInfo areaInfo = null;
			// For example, with cityCode X and zones whose city codes are X, Y, X, the first and
			// third zones follow the city entry and the second is skipped.
			for(int i=0;i<owner.zoneList.size();i++){
				areaInfo = (AreaInfo)(owner.zoneList.get(i));
				// cityCode is the receiver here, so a null cityCode throws on the first zone
				// instead of skipping it.
				if(owner.cityCode.equals(areaInfo.getCityCode())){
					owner.areaItems.add(areaInfo);
				}
			}
		
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
			
		} catch (Exception e) {
			Log.e("LoadAreaThread", "Failed to load area list", e);
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
		}
	}
}
