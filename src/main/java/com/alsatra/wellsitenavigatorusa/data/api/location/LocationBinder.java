/*
 * Binder subclass that only carries a LocationService, exposed as the public final service field.
 */
package com.alsatra.wellsitenavigatorusa.data.api.location;

import android.os.Binder;

public final class LocationBinder extends Binder {
    public final LocationService service;

    public LocationBinder(LocationService locationService) {
        this.service = locationService;
    }
}
