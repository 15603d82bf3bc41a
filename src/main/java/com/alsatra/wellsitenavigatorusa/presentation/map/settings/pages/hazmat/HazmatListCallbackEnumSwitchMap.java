/*
 * Table indexed by HazmatListCallbackEnum ordinal giving GO_TO, DEFAULT, EDIT and DELETE case
 * numbers 1 to 4 in that order, independent of the enum's declaration order.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat;

public abstract class HazmatListCallbackEnumSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$pages$hazmat$HazmatListCallbackEnum;

    static {
        int[] ordinals = new int[HazmatListCallbackEnum.values().length];
        // A constant missing at run time leaves its slot at 0 rather than aborting class
        // initialization.
        try {
            ordinals[HazmatListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatListCallbackEnum.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatListCallbackEnum.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HazmatListCallbackEnum.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$pages$hazmat$HazmatListCallbackEnum = ordinals;
    }
}
