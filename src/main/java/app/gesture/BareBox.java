/*
 * Abstract Box base whose constructor hands Box a null header.
 */
package app.gesture;

public abstract class BareBox extends Box {
    protected BareBox() {
        super(null);
    }
}
