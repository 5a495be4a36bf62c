// Stand-in for com.google.android.gms.location.LocationCallback (the real one needs Google Play
// services on the device): receives the fixes FusedLocationProviderClient gets from LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
