// Stand-in for com.google.android.gms.location.LocationServices (the real one needs Google Play
// services on the device): hands out a FusedLocationProviderClient backed by Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
