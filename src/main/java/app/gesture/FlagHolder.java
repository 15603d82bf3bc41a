/*
 * Mutable boolean holder; the no-argument constructor leaves enabled false.
 */
package app.gesture;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public FlagHolder() {
    }
}
