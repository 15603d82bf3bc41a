/*
 * Navigation directions with a fixed action id and one boolean argument, isRecord, always true.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class RoutePlanToAddLocationTabsAction implements NavDirections {

    /**
     * The class has no fields, so any two instances are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePlanToAddLocationTabsAction)) {
            return false;
        }
        ((RoutePlanToAddLocationTabsAction) obj).getClass();
        return true;
    }

    public final int getActionId() {
        return 2131427489;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A fresh Bundle is built on each call, so one caller's changes never reach another.
        bundle.putBoolean("isRecord", true);
        return bundle;
    }

    public final int hashCode() {
        // Constant 1231, the hash of true, which agrees with equals treating every instance as
        // equal.
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "ActionRoutePlanFragmentToAddLocationTabsFragment(isRecord=true)";
    }
}
