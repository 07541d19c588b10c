// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (the SDK cannot be
// had). The stand-in client keeps these settings but delivers the platform's coordinates as they
// are (no conversion to the coordinate type) and one fix per start() (no repeating scan).
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
