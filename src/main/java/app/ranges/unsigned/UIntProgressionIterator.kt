/*
 * Walks unsigned values from first to last by step. It is empty when step points away from last,
 * and it stops only on reaching last exactly.
 */
package app.ranges.unsigned

class UIntProgressionIterator(first: UInt, last: UInt, private val step: Int) : Iterator<UInt> {
    private val finalElement: UInt = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: UInt = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            // A negative step wraps: -2 becomes 4294967294, and adding that subtracts 2 modulo
            // 2^32.
            next = next + step.toUInt()
        }
        return value
    }
}
