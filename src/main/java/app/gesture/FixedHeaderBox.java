/*
 * A box with an eight-byte body: a version and flags word, then two zero 16-bit fields.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class FixedHeaderBox extends Box {
    @Override
    public final void writeTo(ByteBuffer out) {
        // Masking to 24 bits forces the version byte to 0.
        out.putInt(this.flags & 0x00ffffff); // Version 1 byte, Flags 3 bytes
        out.putShort((short) 0);
        out.putShort((short) 0);
    }

    public FixedHeaderBox(BoxHeader type) {
        super(type);
    }
}
