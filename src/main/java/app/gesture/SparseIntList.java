/*
 * Stores ints by index in an array where Integer.MIN_VALUE marks an empty slot, growing on put;
 * readValues builds a filled list from delta-coded bytes.
 */
package app.gesture;

import java.util.Arrays;

import bitstream.BitReader;

public final class SparseIntList {
    public int[] values;

    public SparseIntList() {
        super();
        this.values = new int[128];
        Arrays.fill(this.values, Integer.MIN_VALUE);
    }

    /**
     * Starts from 8 and adds each read delta modulo 256: a delta of 2 gives 10, while a delta of
     * -8 from 8 gives 0, after which no more bytes are read and 8 fills every remaining entry.
     */
    public static SparseIntList readValues(BitReader data, int number) {
        SparseIntList sparseIntArray = new SparseIntList(0);
        sparseIntArray.values = new int[number];

        int nextValue = 8;
        int lastValue = 8;
        for (int i = 0; i < number; ++i) {
            if (nextValue != 0) {
                nextValue = (Analytics.readByte(data) + lastValue + 256) % 256;
            }
            // A zero delta result repeats the last value for the rest of the list.
            if (nextValue != 0) {
                lastValue = nextValue;
            }
            sparseIntArray.values[i] = lastValue;
        }

        return sparseIntArray;
    }

    /**
     * Put value on index.
     * @param index index.
     * @param value value to set
     */
    public void put(int index, int value) {
        // MIN_VALUE is refused because it marks an empty slot.
        if (value == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("This implementation can not store " + Integer.MIN_VALUE);
        } else {
            if (this.values.length <= index) {
                // Grows to index + 128 so nearby puts need no new copy; from length 128, index 200
                // gives length 328 with slots 128 to 327 emptied.
                int b = index + 128;
                int[] newArr = new int[b];
                System.arraycopy(this.values, 0, newArr, 0, this.values.length);
                Arrays.fill(newArr, this.values.length, b, Integer.MIN_VALUE);
                this.values = newArr;
            }

            int oldVal = this.values[index];
            this.values[index] = value;
        }
    }

    // Leaves the values unallocated.
    public SparseIntList(int i) {
    }
}
