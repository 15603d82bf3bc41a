/*
 * Transformation that, in any mode other than 0, replaces a GIF drawable resource with a new z_2
 * built from the bytes of the drawable decoder's raw data. Mode 0 returns the resource unchanged.
 * The data is read through a read-only view, so the decoder's own buffer keeps its position and
 * limit.
 */
package app.render;

import bytes.ByteBufferUtil;
import bytes.SafeArray;

import com.bumptech.glide.load.engine.w_2;
import com.bumptech.glide.load.resource.bitmap.z_2;

import gif.GifDrawable;
import gif.GifFrameLoader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import load.Options;

public final class ByteBufferTransformation implements ResourceTransformer {
    /**
     * Shared instance with mode 0, whose transform hands back its input untouched.
     */
    public static final ByteBufferTransformation IDENTITY;
    public final int mode;

    static {
        IDENTITY = new ByteBufferTransformation(0);
    }

    public ByteBufferTransformation(int mode) {
        this.mode = mode;
    }

    @Override
    public final w_2 transform(w_2 resource, Options options) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // Every mode other than 0 takes this path; the cast chain needs the resource to
                // hold a GifDrawable whose frame loader is a GifFrameLoader, or a
                // ClassCastException is thrown.
                ByteBuffer buffer = ((GifFrameLoader) ((GifDrawable) resource.get()).state.frameLoader).decoder.rawData.asReadOnlyBuffer();
                // Reading the shared reference makes sure the helper class is initialized.
                AtomicReference bufferRef = ByteBufferUtil.bufferRef;
                SafeArray safeArray;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] array = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    safeArray = new SafeArray(arrayOffset, limit, array);
                } else {
                    safeArray = null;
                }
                if (safeArray != null) {
                    if (safeArray.offset == 0) {
                        byte[] backing = (byte[]) safeArray.data;
                        int length = backing.length;
                        if (safeArray.limit == length) {
                            return new z_2(buffer.array());
                        }
                    }
                }
                // The copy covers index 0 up to the limit whatever the source position was, so a
                // buffer with limit 4096 gives a 4096-byte array; the view's position is reset
                // before get reads it.
                ByteBuffer copy = buffer.asReadOnlyBuffer();
                byte[] copied = new byte[copy.limit()];
                ((Buffer) copy).position(0);
                copy.get(copied);
                return new z_2(copied);
        }
    }
}
