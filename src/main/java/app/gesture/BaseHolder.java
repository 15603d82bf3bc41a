/*
 * Abstract Holder base whose constructor passes null to Holder.
 */
package app.gesture;

public abstract class BaseHolder extends Holder {
    protected BaseHolder() {
        super(null);
    }
}
