package com.valbetro.xqj.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoding service for tests: every Geocoder the app makes answers with {@link #address}. */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static Address address;

    @Implementation
    protected static boolean isPresent() { return true; }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        List<Address> l = new ArrayList<>();
        if (address != null) l.add(address);
        return l;
    }
}
