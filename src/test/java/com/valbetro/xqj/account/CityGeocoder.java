/*
 * Stands in for Geocoder under Robolectric. getFromLocation ignores maxResults and always answers
 * with one fixed address in Xihu district, Hangzhou, carrying the given latitude and longitude, so
 * code that reads a city from a location fix sees the same one in every test.
 */
package com.valbetro.xqj.account;

import android.location.Address;
import android.location.Geocoder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's geocoding service, which Robolectric lacks: every fix is in Hangzhou's Xihu district. */
@Implements(Geocoder.class)
public class CityGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.CHINA);
        a.setCountryName("中国");
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setSubLocality("西湖区");
        a.setThoroughfare("文三路");
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return Collections.singletonList(a);
    }
}
