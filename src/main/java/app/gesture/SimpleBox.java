/*
 * Abstract BaseBox base whose constructor passes a null header to BaseBox.
 */
package app.gesture;

public abstract class SimpleBox extends BaseBox {
    protected SimpleBox() {
        super(null);
    }
}
