/*
 * Pairs a device's coordinates with its identifier for Gson, which writes them under the keys
 * coordinates and uniqueDeviceIdentifier.
 */
package com.ralvevex.app2449.model;

import com.ralvevex.app2449.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

public class DeviceLocationModel {

	@SerializedName("coordinates")
	Coordinates mCoordinates;

	@SerializedName("uniqueDeviceIdentifier")
	String mUniqueDeviceIdentifier;

	public DeviceLocationModel(Coordinates coordinates, String uniqueDeviceIdentifier) {
		mCoordinates = coordinates;
		mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
	}
}
