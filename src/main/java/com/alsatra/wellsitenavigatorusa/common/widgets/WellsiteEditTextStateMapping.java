/*
 * Maps each WellsiteEditText.State ordinal to a fixed switch case number (DEFAULT 1, ERROR 2,
 * NO_ERROR 3, OK 4), built once at class load so switches on the state do not depend on
 * declaration order.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

public abstract class WellsiteEditTextStateMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$widgets$WellsiteEditText$State;

    static {
        // Constants not listed here keep the default 0.
        int[] is = new int[WellsiteEditText.State.values().length];
        try {
            is[WellsiteEditText.State.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WellsiteEditText.State.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WellsiteEditText.State.NO_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[WellsiteEditText.State.OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$widgets$WellsiteEditText$State = is;
    }
}
