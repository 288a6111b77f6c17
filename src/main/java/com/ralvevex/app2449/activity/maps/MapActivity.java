package com.ralvevex.app2449.activity.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.Coordinates;

import timber.log.Timber;

/**
 * Shows one place, such as an event's venue: its address and coordinates over a stand-in for the
 * map, which no map renderer draws here.
 */
public class MapActivity extends BaseActivity {

    private static final String LOCATION_EXTRA = "LOCATION_EXTRA";
    private static final String MAP_TYPE_EXTRA = "MAP_TYPE_EXTRA";

    /**
     * @param mapType the map's look, 1 for the normal road map
     */
    public static void start(Context context, Location location, int mapType) {
        Intent intent = new Intent(context, MapActivity.class);
        // The cast picks the Parcelable overload of putExtra, so getParcelableExtra can read the
        // extra back.
        intent.putExtra(LOCATION_EXTRA, (Parcelable) location);
        intent.putExtra(MAP_TYPE_EXTRA, mapType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Location location = getIntent().getParcelableExtra(LOCATION_EXTRA);
        // The map type is only logged, and 1 is assumed when it is missing.
        Timber.d("onCreate, " + location + ", mapType " + getIntent().getIntExtra(MAP_TYPE_EXTRA, 1));

        // location must not be null here.
        Coordinates coordinates = location.coordinates();
        // Without coordinates the position part of the text is empty.
        String position = coordinates == null ? "" : coordinates.latitude() + ", " + coordinates.longitude();
        ((TextView) findViewById(R.id.map_location_text)).setText(
                getString(R.string.map_location, addressOf(location), position));
    }

    /**
     * Empty for a location without an address, where address() throws.
     */
    private static String addressOf(Location location) {
        try {
            return location.address();
        } catch (NullPointerException e) {
            // Any NullPointerException thrown inside address() gives an empty address.
            return "";
        }
    }
}
