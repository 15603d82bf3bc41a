/*
 * Route implementation holding a value, weight, label and attribute map, reporting the fixed kind
 * code 2.
 */
package app.gesture;

import java.util.HashMap;

public final class ValueItem implements Route {
    /**
     * Kept by reference, so later changes the caller makes to the map show through.
     */
    public final HashMap attributes;
    public boolean enabled;
    public String label;
    public final String value;
    public final float weight;

    public ValueItem(String value, float weight, String label, HashMap attributes) {
        this.value = value;
        this.weight = weight;
        this.label = label;
        this.attributes = attributes;
    }

    @Override public final int kind() {
        return 2;
    }

    @Override public final String getValue() {
        return this.value;
    }
}
