/*
 * Kotlin no-argument function that, when invoked, navigates the held controller by an action id
 * chosen by type and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class ResourceMessageAction implements Function0 {
    public final int fragmentType;
    public final NavHostController target;

    public ResourceMessageAction(NavHostController target, int fragmentType) {
        this.fragmentType = fragmentType;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        NavController navigationController = this.target;
        
        // Type 0 uses one action resource id and any other value uses the next id; each id must
        // name an action reachable from the current destination, or navigate throws.
        switch (fragmentType) {
            case 0: {
                boolean flag = MainActivity.permissionRequestPending; 
                navigationController.navigate(new ActionOnlyNavDirections(2131427429));
                break;
            }
            default: {
                boolean flag = MainActivity.permissionRequestPending;
                navigationController.navigate(new ActionOnlyNavDirections(2131427430));
                break;
            }
        }

        // Returning Unit.INSTANCE satisfies Function0 for Kotlin callers expecting a
        // Unit-returning lambda.
        return Unit.INSTANCE;
    }
}
