/*
 * Table indexed by HazmatSelectInput ordinal giving four constants case numbers 1 to 4;
 * WEIGHT_PER_AXLE_GROUP, VEHICLE_TYPE and any other unlisted constant stay 0 and match no case.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat;

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput;

public abstract class HazmatSelectInputSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$hazmat$HazmatSelectInput;

    static {
        int[] ordinals = new int[HazmatSelectInput.values().length];
        // Each assignment is guarded alone, so one constant missing at run time does not skip the
        // rest.
        try {
            ordinals[HazmatSelectInput.TRANSPORT_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatSelectInput.TUNNEL_CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatSelectInput.VEHICLE_CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$hazmat$HazmatSelectInput = ordinals;
    }
}
