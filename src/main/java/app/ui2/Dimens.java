/*
 * Shared float dimension constants: icon spacing of 7 and minimum touch target of 48.
 */
package app.ui2;

/**
 * Dimension tokens.
 */
public abstract class Dimens {

    public static final float iconSpacing = 7;
    public static final float minTouchTarget = 48;

}
