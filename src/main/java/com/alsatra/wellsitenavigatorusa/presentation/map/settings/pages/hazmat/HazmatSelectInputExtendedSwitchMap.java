/*
 * Table indexed by HazmatSelectInput ordinal mapping six constants to case numbers 1 to 6;
 * unlisted constants keep 0, which no case uses.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat;

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput;

public abstract class HazmatSelectInputExtendedSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$hazmat$HazmatSelectInput;

    static {
        int[] ordinals = new int[HazmatSelectInput.values().length];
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
            // Unlike HazmatSelectInputSwitchMap, this table covers WEIGHT_PER_AXLE_GROUP and
            // VEHICLE_TYPE, and SHIPPED_HAZARDOUS_GOODS gets 6 here against 4 there, so a case
            // number only has meaning with its own table.
            ordinals[HazmatSelectInput.WEIGHT_PER_AXLE_GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatSelectInput.VEHICLE_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$hazmat$HazmatSelectInput = ordinals;
    }
}
