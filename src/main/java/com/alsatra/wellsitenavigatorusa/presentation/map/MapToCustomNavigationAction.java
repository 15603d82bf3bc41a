/*
 * Describes one navigation step with a fixed action id and an arguments bundle that carries
 * isThirdPartyNavigation from the constructor and navigationOnGoing set to false. Equality, hash
 * code and text form depend only on the single flag, so two instances with the same flag are
 * interchangeable.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class MapToCustomNavigationAction implements NavDirections {
    public final boolean thirdPartyNavigation;

    public MapToCustomNavigationAction(boolean thirdPartyNavigation) {
        this.thirdPartyNavigation = thirdPartyNavigation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapToCustomNavigationAction) || this.thirdPartyNavigation != ((MapToCustomNavigationAction) other).thirdPartyNavigation) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return 2131427459;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("isThirdPartyNavigation", this.thirdPartyNavigation);
        // navigationOnGoing is not taken from the constructor, so every bundle carries false.
        result.putBoolean("navigationOnGoing", false);
        return result;
    }

    @Override
    public final int hashCode() {
        // Combines both argument values: with the flag true this is 1231*31 + 1237 = 39398, with
        // it false 1237*31 + 1237 = 39584.
        return Boolean.hashCode(false) + (Boolean.hashCode(this.thirdPartyNavigation) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionMapFragmentToCustomNavigationFragment(isThirdPartyNavigation=");
        sb.append(this.thirdPartyNavigation);
        sb.append(", navigationOnGoing=");
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
