/*
 * Turns an AppDetailsModel into plain string lists for an about-us screen and handles taps on
 * phone and location entries. Phone taps go through a CALL_PHONE permission request that starts a
 * call when granted. Location taps look the tapped address up in the model and open a map at its
 * coordinates.
 */
package com.ralvevex.app2449.util;

import android.Manifest;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.AppDetailsModel;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.model.about.PhoneNumber;
import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class AboutUsHelper {

    private AppDetailsModel mAppDetails;

    public AboutUsHelper(AppDetailsModel appDetails) {
        mAppDetails = appDetails;
    }

    /**
     * Returns one address string per location, in the model's order; a model with no locations
     * gives an empty list.
     */
    public List<String> getSimpleLocations() {
        List<String> simplePhones = new ArrayList<>();
        for (Location location : mAppDetails.locations()) {
            simplePhones.add(location.address());
        }
        return simplePhones;
    }

    public List<String> getSimplePhones() {
        List<String> simplePhones = new ArrayList<>();
        for (PhoneNumber phoneNumber : mAppDetails.phoneNumbers()) {
            simplePhones.add(phoneNumber.phoneNumber());
        }
        return simplePhones;
    }

    /**
     * Wraps the single email in a one-element list so it can be shown like the phone and address
     * lists; a null email gives a list holding null.
     */
    public List<String> getEmail() {
        List<String> simpleEmail = new ArrayList<>();
        simpleEmail.add(mAppDetails.email());
        return simpleEmail;
    }

    /**
     * The call starts only on grant; a denial shows a toast using the phone permission text. The
     * helper is returned so the caller can keep it while the request is pending.
     */
    public PermissionHelper handlePhoneClick(String phoneNumber, BaseAboutUsFragment fragment) {
        OnPermissionGrantedListener grantedListener = () -> IntentUtils.startCallPhone(fragment, phoneNumber);
        OnPermissionDeniedListener deniedListener =
                PermissionHelper.Companion.createToastOnDeniedListener(fragment.getContext(), R.string.PERMISSION_PHONE);
        PermissionHelper permissionHelper =
                new PermissionHelper(Manifest.permission.CALL_PHONE, grantedListener, deniedListener);
        permissionHelper.attemptRequestPermissions(fragment);
        return permissionHelper;
    }

    /**
     * An address that matches no location opens nothing and gives no feedback.
     */
    public void handleLocationClick(String address, float zoomLevel, BaseAboutUsFragment fragment) {
        Coordinates location = getLocation(address);
        if (location != null) {
            IntentUtils.openMapApplication(fragment, zoomLevel, location.latitude(), location.longitude());
        }
    }

    /**
     * Returns the coordinates of the first location whose address equals the argument exactly
     * (case-sensitive), or null when none match.
     */
    private Coordinates getLocation(String address) {
        for (Location location : mAppDetails.locations()) {
            if (location.address().equals(address)) {
                return location.coordinates();
            }
        }
        return null;
    }
}
