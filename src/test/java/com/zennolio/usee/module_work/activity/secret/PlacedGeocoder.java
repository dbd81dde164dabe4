package com.zennolio.usee.module_work.activity.secret;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The geocoder for tests: every Geocoder answers with the addresses a test set (Robolectric's own
 * shadow keeps them per instance, and the AMap stand-in makes its own Geocoder).
 */
@Implements(Geocoder.class)
public class PlacedGeocoder {

    private static List<Address> found = new ArrayList<>();

    public static void setFound(List<Address> addresses) {
        found = new ArrayList<>(addresses);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(found.subList(0, Math.min(maxResults, found.size())));
    }

    @Resetter
    public static void reset() {
        found = new ArrayList<>();
    }
}
