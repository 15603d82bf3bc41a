// Stand-in for a Google Places place, because no registry serves the Places SDK: a place's position, and the names of the fields a request asks for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public abstract LatLng getLatLng();

    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }
}
