/*
 * Builds a static int table, indexed by CheckEmailErrorCode ordinal, that maps SSO_NOT_AVAILABLE
 * to 1 and UNKNOWN to 2 so switches can branch on small fixed numbers.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui;

import com.alsatra.wellsitenavigatorusa.domain_model.auth.CheckEmailErrorCode;

// Ordinal lookup table for switches over CheckEmailErrorCode.
public abstract class CheckEmailErrorSwitchMap {

    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$auth$CheckEmailErrorCode;

    static {
        // Unassigned slots stay 0, and a NoSuchFieldError on either constant just leaves its slot
        // at 0.
        int[] iArr = new int[CheckEmailErrorCode.values().length];
        try {
            iArr[CheckEmailErrorCode.SSO_NOT_AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CheckEmailErrorCode.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$auth$CheckEmailErrorCode = iArr;
    }
}
