/*
 * Keeps ints in a growable IntArray, used as a stack, as a flat list of triples or quadruples that
 * sortRange orders, or as a slot store filled through setBit. push, addTriple and addQuad double
 * the buffer when it runs short. toArray returns a trimmed copy of the first size values.
 */
package app.gesture

class IntArrayStack {
    var data: IntArray
    var size = 0

    constructor(size: Int) {
        data = IntArray(size)
    }

    /**
     * usageType 3 or 1 gives 10 slots and any other value gives 128; variant has no effect on the
     * result.
     */
    constructor(usageType: Int, variant: Boolean) {
        data = when (usageType) {
            3 -> {
                IntArray(10)
            }

            1 -> {
                IntArray(10)
            }

            else -> {
                IntArray(128)
            }
        }
    }

    // Appends a value, growing the buffer by a fixed 128 slots when full.
    fun append(n: Int) {
        if (size >= data.size) {
            val grown = IntArray(data.size + 128)
            System.arraycopy(data, 0, grown, 0, data.size)
            data = grown
        }
        data[size++] = n
    }

    fun toArray(): IntArray {
        val a = IntArray(size)
        System.arraycopy(data, 0, a, 0, size)
        return a
    }

    // In bit-set mode, size holds the mask of populated slots.
    fun isBitSet(n: Int): Boolean = (1 shl n) and size != 0

    /**
     * Returns the top value without removing it, or n when size is zero.
     */
    fun peek(n: Int): Int {
        val i = size - 1
        return if (i >= 0) data[i] else n
    }

    fun pop(): Int {
        size--
        return data[size]
    }

    fun push(n: Int) {
        if (size >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size++] = n
    }

    fun addTriple(first: Int, second: Int, third: Int) {
        // Grows when fewer than four slots are free, which is one more than the three writes need.
        if (size + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        // All three arguments are stored as is.
        data[size] = first
        data[size + 1] = second
        data[size + 2] = third
        size += 3
    }

    fun addQuad(first: Int, second: Int, third: Int, fourth: Int) {
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = first
        data[size + 1] = second
        data[size + 2] = third
        data[size + 3] = fourth
        size += 4
    }

    // Quicksorts triples in [from, to] by their first, then second element.
    fun sortRange(from: Int, to: Int) {
        if (from < to) {
            // from and to are inclusive start indices of triples, and the triple at to is the
            // pivot. Example: with (2,0,x) at 0 and (1,5,y) at 3, the loop makes no swap, the
            // final swap moves (1,5,y) to 0, and both recursive calls get empty ranges.
            var i = from - 3
            var n = from
            while (n < to) {
                if (data[n] < data[to] || (data[n] == data[to] && data[n + 1] <= data[to + 1])) {
                    swapTriples(i + 3, n)
                    i += 3
                }
                n += 3
            }
            swapTriples(i + 3, to)
            val partition = i + 3

            sortRange(from, partition - 3)
            sortRange(partition + 3, to)
        }
    }

    // Stores a value at a slot and marks that slot in the mask held by size.
    fun setBit(bit: Int, value: Int) {
        // Slots past the buffer end are ignored, leaving size and data unchanged.
        if (bit >= data.size) {
            return
        }
        size = (1 shl bit) or size
        data[bit] = value
    }

    fun swapTriples(firstStart: Int, secondStart: Int) {
        var temp = data[firstStart]
        data[firstStart] = data[secondStart]
        data[secondStart] = temp
        temp = data[firstStart + 1]
        data[firstStart + 1] = data[secondStart + 1]
        data[secondStart + 1] = temp
        temp = data[firstStart + 2]
        data[firstStart + 2] = data[secondStart + 2]
        data[secondStart + 2] = temp
    }
}
