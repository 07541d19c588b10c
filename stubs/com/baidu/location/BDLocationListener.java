// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (the SDK cannot be
// had): receives the fixes a LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
