/*
 * Builds an MP4 file-type box with header type "ftyp" and writes its body: the major brand's
 * bytes, the minor version fixed at 512 as a 4-byte int, then each compatible brand's bytes in
 * list order.
 */
package app.gesture;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public final class FileTypeBox extends Box {
    public final List compatibleBrands;
    public final String majorBrand;
    public final int minorVersion;

    public FileTypeBox(String majorBrand, List compatibleBrands) {
        super(new BoxHeader("ftyp"));
        new LinkedList();
        this.majorBrand = majorBrand;
        this.minorVersion = 512;
        this.compatibleBrands = compatibleBrands;
    }

    @Override public final void write(ByteBuffer byteBuffer) {
        byteBuffer.put(Analytics.toBytes(this.majorBrand));
        byteBuffer.putInt(this.minorVersion);
        // Each element is cast to String, so a non-String element throws ClassCastException after
        // the earlier bytes are already in the buffer.
        for (Object brand : this.compatibleBrands) {
            byteBuffer.put(Analytics.toBytes((String) brand));
        }
    }
}
