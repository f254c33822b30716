package com.valbetro.xqj.dynamic;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The phone's geocoder for the tests that pick a place: it names {@link #place} for any position. */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    static Address place;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> out = new ArrayList<>();
        if (place != null) out.add(place);
        return out;
    }
}
