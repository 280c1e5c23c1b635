package com.galnera.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's last known position once (when location permission is granted) and stores it in
 * {@link UserCache#LATITUDE}, {@link UserCache#LONGITUDE} and {@link UserCache#RADIUS} (accuracy in m).
 */
public class LocationUtils {

    public Location location;

    @SuppressLint("MissingPermission")
    public LocationUtils(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getAccuracy() < location.getAccuracy())) location = last;
        }
        if (location != null) {
            UserCache.LATITUDE = String.valueOf(location.getLatitude());
            UserCache.LONGITUDE = String.valueOf(location.getLongitude());
            UserCache.RADIUS = String.valueOf(location.getAccuracy());
        }
    }
}
