/*
 * Maps SubscriptionFrequency ordinals to switch case numbers at class load: ANNUAL gives 1,
 * MONTHLY gives 2, BIANNUAL gives 3 and UNKNOWN__ gives 4. The numbering follows the order listed
 * here, so it differs from PlanSubscriptionFrequencyMap, where MONTHLY is 1. Any unset slot stays
 * 0.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging;

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.SubscriptionFrequency;

public abstract class SubscriptionFrequencyMap {
    // Ordinal lookup table for switches over SubscriptionFrequency.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$network$generated$type$SubscriptionFrequency;

    static {
        int[] is = new int[SubscriptionFrequency.values().length];
        try {
            is[SubscriptionFrequency.ANNUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionFrequency.MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionFrequency.BIANNUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN__ gets its own case, so a switch can handle it apart from constants that are
            // not listed, which keep 0.
            is[SubscriptionFrequency.UNKNOWN__.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$network$generated$type$SubscriptionFrequency = is;
    }
}
