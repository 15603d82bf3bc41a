/*
 * Wraps a single object in a final field set at construction.
 */
package app.di2;

public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
