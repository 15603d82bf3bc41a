/*
 * Abstract FullBox base whose constructor passes a null header upward.
 */
package app.gesture;

public abstract class RootBox extends FullBox {
    protected RootBox() {
        super(null);
    }
}
