/*
 * Offers two location helpers built on Google Play services and the platform geocoder.
 * requestMyLocation reports the device's last known coordinates to a listener asynchronously.
 * getCompleteAddressString turns coordinates into multi-line address text synchronously.
 */
package com.ralvevex.app2449.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class MyLocationHelper {

    /**
     * Exactly one of these two callbacks fires per request.
     */
    public interface MyLocationListener {
        void onLocationReceived(double latitude, double longitude);
        void onLocationReceivedError();
    }

    /**
     * The permission lint check is suppressed, so callers must already hold a location permission
     * before calling.
     */
    @SuppressLint("MissingPermission")
    public static void requestMyLocation(Context context, MyLocationListener listener) {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
            // getLastLocation can succeed with a null result when no location is cached, and that
            // case is reported as an error just like a failed task.
            if (task.isSuccessful() && task.getResult() != null) {
                Location location = task.getResult();
                listener.onLocationReceived(location.getLatitude(), location.getLongitude());
            } else {
                listener.onLocationReceivedError();
            }
        });
    }

    /**
     * Blocks the calling thread while the geocoder looks up at most one address. Any exception is
     * caught and logged, leaving an empty string.
     */
    public static String getCompleteAddressString(Context context, LatLng position) {
        String address = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(position.latitude, position.longitude, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // Line indices run from 0 through getMaxAddressLineIndex inclusive, and every
                // line, including the last, is followed by a newline. So lines "A" and "B" give
                // "A\nB\n".
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(i == returnedAddress.getMaxAddressLineIndex() ? returnedAddress.getAddressLine(i)
                            : returnedAddress.getAddressLine(i)).append("\n");
                }
                address = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
