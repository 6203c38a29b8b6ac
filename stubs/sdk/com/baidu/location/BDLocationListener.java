/* Stand-in for the Baidu location SDK's BDLocationListener: a plain callback for LocationClient's reports. */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
