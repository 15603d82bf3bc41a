// Stand-in for the Google Places place response, because no registry serves the Places SDK: the place found.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public abstract class FetchPlaceResponse {
    public abstract Place getPlace();
}
