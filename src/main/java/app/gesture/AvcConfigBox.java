/*
 * Writes the body of an "avcC" box: a version byte, profile, a zero byte, level and a 0xFF
 * length-size byte, then each SPS and PPS payload prefixed by a 16-bit length and a one-byte NAL
 * header.
 */
package app.gesture;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AvcConfigBox extends BaseBox {
    public final int profileIdc;
    public final int levelIdc;
    public ArrayList spsNals = new ArrayList();
    public final ArrayList ppsNals;

    public AvcConfigBox(int profileIdc, int levelIdc, ArrayList spsNals, ArrayList ppsNals) {
        super(new BoxHeader("avcC"));
        new ArrayList();
        this.profileIdc = profileIdc;
        this.levelIdc = levelIdc;
        this.spsNals = spsNals;
        this.ppsNals = ppsNals;
    }

    @Override
    public final void writeTo(ByteBuffer out) {
        out.put((byte) 1); // Version

        out.put((byte) profileIdc);
        out.put((byte) 0x00);
        out.put((byte) levelIdc);
        out.put((byte) 0xFF); // 6 reserved bits + 2 bits NALULengthMinusOne

        // The count shares a byte with three set reserved bits, so it must fit in 5 bits, at most
        // 31 entries.
        out.put((byte) (0xE0 | spsNals.size())); // 3 reserved bits + 5 bits numSPS
        for (Object object : spsNals) {
            ByteBuffer b = (ByteBuffer) object;
            // The length counts the header byte written next plus the payload, so a 10-byte buffer
            // is recorded as 11.
            short size = (short) (b.remaining() + 1);
            out.putShort(size);
            out.put((byte) 0x67); // SPS NAL unit header
            Analytics.copyBuffer(out, b);
        }

        // The PPS count takes a whole byte, so up to 255 entries.
        out.put((byte) ppsNals.size()); // PPS
        for (Object object : ppsNals) {
            ByteBuffer b = (ByteBuffer) object;
            short size = (short) (b.remaining() + 1);
            // Stored in a short, matching the 16-bit length field written below.
            out.putShort(size);
            out.put((byte) 0x68); // PPS NAL unit header
            Analytics.copyBuffer(out, b);
        }
    }

}
