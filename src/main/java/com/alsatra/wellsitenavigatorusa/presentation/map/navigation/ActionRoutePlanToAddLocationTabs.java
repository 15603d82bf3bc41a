/*
 * Navigation action from the route-plan screen to the add-location tabs screen, always passing
 * isRecord=false in a fresh Bundle on each getArguments call.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alsatra.wellsitenavigatorusa.R;

public final class ActionRoutePlanToAddLocationTabs implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.action_routePlanFragment_to_addLocationTabsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRecord", false);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        // The class holds no state, so any two instances are equal. That is why hashCode can
        // return the constant Boolean.hashCode(false), which is 1237.
        return this == obj || obj instanceof ActionRoutePlanToAddLocationTabs;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionRoutePlanFragmentToAddLocationTabsFragment(isRecord=false)";
    }
}
