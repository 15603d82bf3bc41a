/*
 * Walks unsigned long values from first to last by step. It is empty when step points away from
 * last, and it stops only on reaching last exactly.
 */
package app.ranges.unsigned

class ULongProgressionIterator(first: ULong, last: ULong, private val step: Long) : Iterator<ULong> {
    private val finalElement: ULong = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: ULong = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            // A negative step wraps: -3 becomes 18446744073709551613, and adding that subtracts 3
            // modulo 2^64.
            next = next + step.toULong()
        }
        return value
    }
}
