/*
 * Navigation directions for the favorites screen. The actionId picks one of three fixed navigation
 * action resource ids, and the Bundle given at construction is returned as is for the arguments.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class FavoritesActionArguments implements NavDirections {
    public final Bundle arguments;

    public final int actionId;

    public FavoritesActionArguments(int actionId, Bundle arguments) {
        this.actionId = actionId;
        this.arguments = arguments;
    }

    @Override
    public int getActionId() {
        // Values 0 and 1 each have their own action id. Every other value, including 2 and
        // negative numbers, shares the default id.
        switch(actionId){
            case 1:
                return 2131427413;

            default:
                return 2131427414;

            case 0:
                return 2131427415;
        }
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }
}
