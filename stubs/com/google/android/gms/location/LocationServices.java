// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (not
// served by any registry). Without Play services no fused location is known.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Api<Object> API = new Api<>("LocationServices.API");

    public interface FusedLocationProviderApi {
        Location getLastLocation(GoogleApiClient client);
    }

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            // Always null; Play services may return a known location.
            return null;
        }
    };

    private LocationServices() {
    }
}
