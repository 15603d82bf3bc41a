/*
 * getValue returns the wrapped value when this is a Success instance, and null otherwise.
 */
package app.util.holder;

public abstract class ValueHolder {
    public final Object getValue() {
        Object successValue;
        successValue = null;
        if (this instanceof Success) {
            successValue = ((Success) this).value;
        }
        return successValue;
    }
}
