/*
 * Navigation action from the create-new-route sheet to the route-plan screen. It carries the two
 * flags alreadyRouting=false and directToRecord=false as Bundle booleans.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alsatra.wellsitenavigatorusa.R;

public final class ActionCreateNewRouteToRoutePlan implements NavDirections {
    private final boolean alreadyRouting = false;
    private final boolean directToRecord = false;

    @Override
    public final int getActionId() {
        return R.id.action_createNewRouteSheetModalFragment_to_routePlanFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alreadyRouting", this.alreadyRouting);
        bundle.putBoolean("directToRecord", this.directToRecord);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCreateNewRouteToRoutePlan)) {
            return false;
        }
        ActionCreateNewRouteToRoutePlan actionCreateNewRouteToRoutePlan = (ActionCreateNewRouteToRoutePlan) obj;
        // Both flags are constant false, so every instance compares equal to every other instance
        // of this class.
        return this.alreadyRouting == actionCreateNewRouteToRoutePlan.alreadyRouting && this.directToRecord == actionCreateNewRouteToRoutePlan.directToRecord;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times hash(alreadyRouting) plus hash(directToRecord). With both flags
        // false this is 1237*31 + 1237 = 39584 for every instance.
        return Boolean.hashCode(this.directToRecord) + ((Boolean.hashCode(this.alreadyRouting) + 0) * 31);
    }

    @Override
    public final String toString() {
        return "ActionCreateNewRouteSheetModalFragmentToRoutePlanFragment(alreadyRouting=" + this.alreadyRouting + ", directToRecord=" + this.directToRecord + ")";
    }
}
