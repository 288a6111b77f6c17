/*
 * Declares the two sides of the all-businesses map screen. The presenter starts one location
 * request. The view receives either the list or an error code and message, and also acts as the
 * map's ready callback, info-window adapter and click listener.
 */
package com.ralvevex.app2449.fragment.about.allbusinessesmap;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.about.AppDetailsOnMapModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

interface AllBusinessesMapContract {

    abstract class Presenter extends BasePresenter {
        abstract void requestGetAllBusinessesLocation();
    }

    interface View extends OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener, OnDrawerOptionEnabled {
        void onRequestAllBusinessesLocationSuccess(List<AppDetailsOnMapModel> model);

        void onRequestAllBusinessesLocationError(Integer errorCode, String errorMessage);
    }
}
