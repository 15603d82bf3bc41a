/*
 * ClearRerouteState subtype that adds nothing and passes header, offset and length upward
 * unchanged.
 */
package app.gesture;

public final class Profile extends ClearRerouteState {
    public Profile(BoxHeader boxHeader, int offset, int length) {
        super(boxHeader, offset, length);
    }
}
