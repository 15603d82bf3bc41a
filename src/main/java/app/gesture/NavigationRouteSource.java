/*
 * Writes a full box with header type "stsc": the 24-bit flags word, the entry count, then three
 * 4-byte ints per entry in array order.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class NavigationRouteSource extends FullBox {
    public final BackOnRouteCollector[] entries;

    public NavigationRouteSource(BackOnRouteCollector[] entries) {
        super(new BoxHeader("stsc"));
        this.entries = entries;
    }

    @Override public final void write(ByteBuffer byteBuffer) {
        // Only the low 24 bits of the flags are written.
        byteBuffer.putInt(this.flags & 16777215);
        BackOnRouteCollector[] entries = this.entries;
        // Two entries give 4 + 4 + 2 × 12 = 32 body bytes; an empty array writes only the count 0.
        byteBuffer.putInt(entries.length);
        for (BackOnRouteCollector entry : entries) {
            byteBuffer.putInt((int) entry.firstChunk);
            byteBuffer.putInt(entry.samplesPerChunk);
            byteBuffer.putInt(entry.sampleDescriptionIndex);
        }
    }
}
