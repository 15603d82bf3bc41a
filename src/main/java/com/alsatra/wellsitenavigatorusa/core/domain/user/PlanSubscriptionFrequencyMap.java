/*
 * Maps PlanSubscriptionFrequency ordinals to switch case numbers once, at class load: MONTHLY
 * gives 1, ANNUAL gives 2 and BIANNUAL gives 3. The numbers follow the order of the blocks listed
 * here, not the enum's declaration order. Reordering these blocks changes which case each constant
 * selects.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.user;

import com.alsatra.wellsitenavigatorusa.domain_model.user.PlanSubscriptionFrequency;

public abstract class PlanSubscriptionFrequencyMap {
    // Ordinal lookup table for switches over PlanSubscriptionFrequency.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$user$PlanSubscriptionFrequency;

    static {
        // The array starts zero-filled and is sized to the constant count, so a constant not
        // listed here falls through every case.
        int[] is = new int[PlanSubscriptionFrequency.values().length];
        try {
            is[PlanSubscriptionFrequency.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlanSubscriptionFrequency.ANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlanSubscriptionFrequency.BIANNUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$user$PlanSubscriptionFrequency = is;
    }
}
