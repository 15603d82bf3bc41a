/*
 * Navigation action from the routes list to the record route-plan screen. It passes
 * alreadyRouting=false and directToRecord=true, which is the only difference from the
 * create-new-route action.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alsatra.wellsitenavigatorusa.R;

public final class ActionRoutesToRecordRoutePlan implements NavDirections {
    private final boolean alreadyRouting = false;
    private final boolean directToRecord = true;

    @Override
    public final int getActionId() {
        return R.id.action_routesFragment_to_recordRoutePlanFragment;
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
        if (!(obj instanceof ActionRoutesToRecordRoutePlan)) {
            return false;
        }
        ActionRoutesToRecordRoutePlan actionRoutesToRecordRoutePlan = (ActionRoutesToRecordRoutePlan) obj;
        return this.alreadyRouting == actionRoutesToRecordRoutePlan.alreadyRouting && this.directToRecord == actionRoutesToRecordRoutePlan.directToRecord;
    }

    @Override
    public final int hashCode() {
        // With alreadyRouting false (1237) and directToRecord true (1231), the hash is 1237*31 +
        // 1231 = 39578 for every instance.
        return Boolean.hashCode(this.directToRecord) + ((Boolean.hashCode(this.alreadyRouting) + 0) * 31);
    }

    @Override
    public final String toString() {
        return "ActionRoutesFragmentToRecordRoutePlanFragment(alreadyRouting=" + this.alreadyRouting + ", directToRecord=" + this.directToRecord + ")";
    }
}
