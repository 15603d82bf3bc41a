/*
 * Shared float stroke width constant, set to 1.
 */
package app.ui2;

/**
 * Stroke tokens.
 */
public abstract class StrokeDefaults {

    public static final float strokeWidth = 1;

}
