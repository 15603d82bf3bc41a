/*
 * A box whose body is a prepared ByteBuffer, copied into the output by Analytics.copyBuffer when
 * written.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class ByteBufferBox extends BaseBox {
    public final ByteBuffer data;

    public ByteBufferBox(BoxHeader type, ByteBuffer data) {
        super(type);
        this.data = data;
    }

    @Override
    public final void writeTo(ByteBuffer out) {
        Analytics.copyBuffer(out, this.data);
    }
}
