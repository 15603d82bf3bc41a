/*
 * Presents a FileChannel as a plain byte channel by forwarding every call straight to the wrapped
 * channel, with no buffering or state of its own. Reads and writes therefore move the file
 * channel's position and return its byte counts, including -1 at end of file. Closing the adapter
 * closes the file channel, so the two share one lifetime.
 */
package app.gesture;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.Channel;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public final class ChannelAdapter implements ByteChannel, Channel, Closeable, ReadableByteChannel, WritableByteChannel {
    public final FileChannel channel;

    public ChannelAdapter(FileChannel fileChannel) {
        this.channel = fileChannel;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.channel.close();
    }

    @Override // java.nio.channels.Channel
    public final boolean isOpen() {
        return this.channel.isOpen();
    }

    @Override // java.nio.channels.ReadableByteChannel
    public final int read(ByteBuffer byteBuffer) throws IOException {
        return this.channel.read(byteBuffer);
    }

    @Override // java.nio.channels.WritableByteChannel
    public final int write(ByteBuffer byteBuffer) throws IOException {
        return this.channel.write(byteBuffer);
    }
}
