/*
 * Table from LoginType ordinals to switch case numbers, built once at class load; only GOOGLE maps
 * to 1, and every other constant stays 0, matching no case.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

public abstract class LoginTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$onboarding$login$LoginType;

    static {
        int[] map = new int[LoginType.values().length];
        try {
            map[LoginType.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$onboarding$login$LoginType = map;
    }
}
