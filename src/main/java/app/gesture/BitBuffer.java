/*
 * Serves unrelated roles chosen by kind, and target and the int fields change meaning with it.
 * With kind 0, target is a ByteBuffer and writeBits, writeBit and writeInt pack bits big-endian
 * into a 32-bit accumulator, writing each full int and leaving flushBytes to emit the partial
 * tail. With kind 1, accumulator and bitPos are base offsets into a SlotStore; with kind 2 they
 * hold a selection's offsets over a text layout. The splay overloads use target as a node stack
 * and the ints as counters.
 */
package app.gesture;

import java.nio.ByteBuffer;

import com.airbnb.lottie.parser.moshi.f;
import com.squareup.moshi.t_2;
import slots.SlotStore;
import util.HashCombiner;

public final class BitBuffer {
    public final int kind;
    public Object target;
    public int bitPos;
    public int accumulator;
    public int pendingBits;

    public BitBuffer(int i) {
        this.kind = i;
    }

    public BitBuffer(ByteBuffer byteBuffer) {
        super();
        this.kind = 0;
        this.target = byteBuffer;
        // The starting position goes into pendingBits, which none of the bit-writing methods read.
        this.pendingBits = byteBuffer.position();
    }

    public BitBuffer(int bitPos, int accumulator, int pendingBits, ByteBuffer byteBuffer) {
        super();
        this.kind = 0;
        this.target = byteBuffer;
        this.bitPos = bitPos;
        this.accumulator = accumulator;
        this.pendingBits = pendingBits;
    }

    public BitBuffer(SlotStore slots) {
        super();
        this.kind = 1;
        this.target = slots;
    }

    /**
     * pendingBits holds start, accumulator holds end and bitPos holds prevOffset, as toString
     * prints them.
     */
    public BitBuffer(int start, int end, int prevOffset, androidx.compose.ui.text.N_2 layout) {
        super();
        this.kind = 2;
        this.pendingBits = start;
        this.accumulator = end;
        this.bitPos = prevOffset;
        this.target = layout;
    }

    public void flushBytes() {
        // Rounds pending bits up to whole bytes taken from the top of the accumulator, so 12 bits
        // write 2 bytes; bitPos is left unchanged.
        int remaining = (bitPos + 7) >> 3;
        for (int i = 0; i < remaining; i++) {
            byte b = (byte) (accumulator >>> 24);
            ((ByteBuffer) target).put(b);
            accumulator <<= 8;
        }
    }

    public void writeInt(int value) {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        byteBuffer.put((byte) (value >>> 24));
        byteBuffer.put((byte) (value >> 16));
        byteBuffer.put((byte) (value >> 8));
        byteBuffer.put((byte) value);
    }

    /**
     * Appends the low count bits of value, most significant first. With bitPos 28 and count 8,
     * free is 4: the top 4 bits complete the accumulator, which is written as an int, and the low
     * 4 bits start the next one with bitPos 4.
     */
    public void writeBits(int value, int count) {
        if (count > 32) {
            throw new IllegalArgumentException("Max 32 bit to write");
        }
        // Zero must return early because Java masks shift distances to 5 bits, so 0xffffffff >>>
        // 32 would keep every bit instead of none.
        if (count == 0) return;

        int v = value & (0xffffffff >>> (32 - count));
        int free = 32 - bitPos;
        if (free < count) {
            int over = count - free;

            accumulator |= v >>> over;
            writeInt(accumulator);

            accumulator = v << (32 - over);
            bitPos = over;
        } else {
            accumulator |= v << (free - count);
            bitPos += count;
            // A full accumulator is written and cleared at once, keeping bitPos below 32 so free
            // is at least 1 on the next call.
            if (bitPos == 32) {
                writeInt(accumulator);
                bitPos = 0;
                accumulator = 0;
            }
        }
    }


    /**
     * Pushes node onto a stack chained through field a, counts pushes in bitPos, and merges
     * whenever bitPos is one less than a multiple of 4, 8, 16 and so on. With no skips, the third
     * push merges the top three x, y, z into one entry headed by y, with z in b, x in c and i one
     * more than x's; the seventh push merges at 4 and again at 8. At even counts pendingBits
     * supplies skipped positions, tallied in accumulator: a tally of 1 merges only two entries, 2
     * merges none.
     */
    public void splay(f node) {
        node.c = null;
        node.a = null;
        node.b = null;
        node.i = 1;

        if (pendingBits > 0 && (bitPos & 1) == 0) {
            bitPos++; pendingBits--;
            accumulator++;
        }

        node.a = (f) target;
        target = node;

        bitPos++;
        if (pendingBits > 0 && (bitPos & 1) == 0) {
            bitPos++; pendingBits--;
            accumulator++;
        }

        for (int n = 4; (bitPos & (n - 1)) == (n - 1); n *= 2) {
            switch (accumulator) {
                case 0: {
                    f x = (f) target;
                    f y = x.a;
                    f z = y.a;
                    y.a = z.a;
                    target = x.a;
                    y.b = z;
                    y.c = x;
                    y.i = x.i + 1;
                    z.a = y;
                    x.a = y;
                    break;
                }
                case 1: {
                    f x = (f) target;
                    f y = x.a;
                    target = y;
                    y.c = x;
                    y.i = x.i + 1;
                    x.a = y;
                    accumulator = 0;
                    break;
                }
                case 2: {
                    accumulator = 0;
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Same stack-merging steps as the overload above, for t_2 nodes.
     */
    public void splay(t_2 node) {
        node.c = null;
        node.a = null;
        node.b = null;
        node.i = 1;

        if (pendingBits > 0 && (bitPos & 1) == 0) {
            bitPos++; pendingBits--;
            accumulator++;
        }

        node.a = (t_2) target;
        target = node;

        bitPos++;
        if (pendingBits > 0 && (bitPos & 1) == 0) {
            bitPos++; pendingBits--;
            accumulator++;
        }

        for (int n = 4; (bitPos & (n - 1)) == (n - 1); n *= 2) {
            switch (accumulator) {
                case 0: {
                    t_2 x = (t_2) target;
                    t_2 y = x.a;
                    t_2 z = y.a;
                    y.a = z.a;
                    target = x.a;
                    y.b = z;
                    y.c = x;
                    y.i = x.i + 1;
                    z.a = y;
                    x.a = y;
                    break;
                }
                case 1: {
                    t_2 x = (t_2) target;
                    t_2 y = x.a;
                    target = y;
                    y.c = x;
                    y.i = x.i + 1;
                    x.a = y;
                    accumulator = 0;
                    break;
                }
                case 2: {
                    accumulator = 0;
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Needs target to be a SlotStore; accumulator is the base into intSlots here, bitPos the base
     * into objectSlots in getObjectAt.
     */
    public int getIntAt(int position) {
        SlotStore store = (SlotStore) target;
        return store.intSlots[this.accumulator + position];
    }

    public Object getObjectAt(int position) {
        SlotStore store = (SlotStore) target;
        return store.objectSlots[bitPos + position];
    }

    /**
     * Casts target to the text layout, so only an instance from the kind 2 constructor works.
     */
    public androidx.compose.foundation.text.selection.t_2 createSelection(int row) {
        return new androidx.compose.foundation.text.selection.t_2(com.google.android.material.sidesheet.a_2.G((androidx.compose.ui.text.N_2) target,
                row), row, 1L);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                StringBuilder sb = new StringBuilder();
                sb.append("SelectionInfo(id=1, range=(");
                int start = pendingBits;
                sb.append(start);
                sb.append('-');
                androidx.compose.ui.text.N_2 layout = (androidx.compose.ui.text.N_2) this.target;
                sb.append(com.google.android.material.sidesheet.a_2.G(layout, start));
                sb.append(',');
                int end = accumulator;
                sb.append(end);
                sb.append('-');
                sb.append(com.google.android.material.sidesheet.a_2.G(layout, end));
                sb.append("), prevOffset=");
                return HashCombiner.format(sb, bitPos, ')');
            }
            case 3:
                return "";
            default:
                return super.toString();
        }
    }

    /**
     * Expects bit to be 0 or 1, ORed in at position 31 - bitPos, which relies on the accumulator
     * being cleared after each full int.
     */
    public void writeBit(int bit) {
        accumulator |= bit << (31 - bitPos);
        if (++bitPos == 32) {
            writeInt(accumulator);
            bitPos = 0;
            accumulator = 0;
        }
    }

    public int remaining() {
        return bitPos - accumulator;
    }
}
