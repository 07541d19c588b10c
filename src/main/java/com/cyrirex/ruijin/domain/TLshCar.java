/*
 * Serializable, read-only record of a car park's name, address, counts, updateTime, price2, phone,
 * distance and map position.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TLshCar implements Serializable {

	private String carparkName;
	private String carParkAddress;
	/**
	 * The counts are strings, so the free-space math needs parsing first, and Integer.parseInt
	 * throws NumberFormatException on null or non-digit text.
	 */
	private String currentParkingNo;
	private String totalParkingNo;
	private String updateTime;
	private String price2;
	private String carParkLinkTel;
	private String distance;
	/**
	 * mapX and mapY are strings too, unlike the double xIndex and yIndex of TLshMap.
	 */
	private String mapX;
	private String mapY;

	public String getCarparkName() {
		return carparkName;
	}

	public String getCarParkAddress() {
		return carParkAddress;
	}

	public String getCurrentParkingNo() {
		return currentParkingNo;
	}

	public String getTotalParkingNo() {
		return totalParkingNo;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getPrice2() {
		return price2;
	}

	public String getCarParkLinkTel() {
		return carParkLinkTel;
	}

	public String getDistance() {
		return distance;
	}

	public String getMapX() {
		return mapX;
	}

	public String getMapY() {
		return mapY;
	}
}
