/*
 * Holds one of five data shapes in a single class, picked by the constructor that sets kind, with
 * low, high, delegate and source reused differently by each. The gap text buffer keeps the
 * original string in source and, after the first replace, a window of it in a BitBuffer whose char
 * array has a gap where edits land. toString and length stitch the untouched ends of the string
 * around that window. The word-boundary role wraps a BreakIterator and filters its boundaries so
 * letter, digit and emoji runs stay whole unless hiragana meets katakana. The bloom filter role
 * records bit count and hash count with an MD5 digest, and the plane layout sizes one int array
 * per used plane from the layout's shifts.
 */
package app.gesture

import android.content.res.TypedArray
import android.util.Base64
import android.util.SparseArray
import androidx.work.impl.model.y_2
import checks.Failures
import chars.ClassNameResolver
import com.google.android.material.textfield.l_2
import com.google.firebase.firestore.remote.BloomFilter.BloomFilterCreateException
import com.google.protobuf.ByteString
import com.uxcam.internals.bm
import emoji.EmojiSupport
import text.TextWindow
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.BreakIterator
import java.util.Locale

// One class, several roles chosen by [kind]:
//   0 = plane layout (width, height, plane arrays, layout)
//   1 = gap text buffer
//   2 = text field icon resources
//   3 = bloom filter
//   4 = word boundary iterator
class GapTextBuffer {
    /**
     * Set once by a constructor. Members cast delegate and source without checking kind, so each
     * must be called on an instance of the matching kind or the cast throws ClassCastException.
     */
    @JvmField val kind: Int
    /**
     * Per kind: plane width; start of the buffered window in source (-1 after a flatten); first
     * accepted offset; first resource id; or usable bit count.
     */
    @JvmField var low: Int = 0
    /**
     * Per kind: plane height; end of the buffered window in source; last accepted offset; second
     * resource id; or hash count.
     */
    @JvmField var high: Int = 0
    /**
     * Per kind: the packed plane arrays, the BitBuffer (null until the first replace), the owner,
     * the MD5 digest, or the BreakIterator.
     */
    @JvmField var delegate: Any? = null
    /**
     * Per kind: the layout, the text as a String, the SparseArray, the bitmap bytes, or the
     * iterated text.
     */
    @JvmField var source: Any? = null

    constructor(low: Int, high: Int, delegate: Array<IntArray?>, source: bm) {
        kind = 0
        this.low = low
        this.high = high
        this.delegate = delegate
        this.source = source
    }

    /**
     * Source is still null here, and toString, length and replace cast it to String, so it must be
     * assigned before any of them runs.
     */
    constructor() {
        kind = 1
    }

    constructor(text: CharSequence, end: Int, locale: Locale) {
        kind = 4
        source = text
        if (text.length < 0) {
            Failures.fail("input start index is outside the CharSequence")
        }
        if (end < 0 || end > text.length) {
            Failures.fail("input end index is outside the CharSequence")
        }
        val wordInstance = BreakIterator.getWordInstance(locale)
        delegate = wordInstance
        low = Math.max(0, -50)
        // checkOffset then accepts offsets from 0 up to 50 past end, capped at the text length.
        high = Math.min(text.length, end + 50)
        wordInstance.setText(TextWindow(text, end))
    }

    constructor(words: ByteString, padding: Int, hashCount: Int) {
        kind = 3
        // Padding counts unused bits in the last byte, so it must be 0 to 7.
        if (padding < 0 || padding >= 8) {
            throw IllegalArgumentException("Invalid padding: $padding")
        }
        if (hashCount < 0) {
            throw IllegalArgumentException("Invalid hash count: $hashCount")
        }
        if (words.size() > 0 && hashCount == 0) {
            throw IllegalArgumentException("Invalid hash count: $hashCount")
        }
        if (words.size() == 0 && padding != 0) {
            throw IllegalArgumentException("Expected padding of 0 when bitmap length is 0, but got $padding")
        }
        source = words
        high = hashCount
        // Usable bits are all bits minus the padding, e.g. 2 bytes with padding 3 gives 16 - 3 =
        // 13.
        low = words.size() * 8 - padding
        val instance: MessageDigest
        try {
            instance = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Missing MD5 MessageDigest provider: ", e)
        }
        delegate = instance
    }

    constructor(owner: l_2, attributes: y_2) {
        kind = 2
        source = SparseArray<Any>()
        delegate = owner
        val typedArray = attributes.b as TypedArray
        // Both ids fall back to 0 when the attribute is not set.
        low = typedArray.getResourceId(28, 0)
        high = typedArray.getResourceId(52, 0)
    }

    override fun toString(): String = when (kind) {
        1 -> {
            val gap = delegate as BitBuffer?
            if (gap == null) {
                source as String
            } else {
                val sb = StringBuilder()
                // Joins the source before the window, the buffer head before the gap, the buffer
                // tail after the gap, and the source after the window.
                sb.append(source as String, 0, low)
                sb.append(gap.target as CharArray, 0, gap.accumulator)
                sb.append(gap.target as CharArray, gap.bitPos, gap.pendingBits - gap.bitPos)
                sb.append(source as String, high, (source as String).length)
                sb.toString()
            }
        }

        // Reports high as the hash count, low as the bit count, and the bitmap bytes in Base64.
        3 -> "BloomFilter{hashCount=" + high + ", size=" + low + ", bitmap=\"" +
            Base64.encodeToString((source as ByteString).toByteArray(), 2) + "\"}"

        else -> super.toString()
    }

    companion object {
        // Sums the sizes of each plane index of the layout and allocates one array per used plane.
        @JvmStatic
        fun allocate(width: Int, height: Int, layout: bm): GapTextBuffer {
            // One running total per plane index, so every layout.b entry must be 0 to 3.
            val intArray = IntArray(4)
            for (i in 0 until layout.a) {
                val plane = layout.b[i]
                val previous = intArray[plane]
                // With width 16 and height 8, an entry with both shifts 1 adds 8 * 4 = 32 ints to
                // its plane.
                intArray[plane] = (width shr layout.c[i]) * (height shr layout.d[i]) + previous
            }

            var count = 0
            for (i in 0..3) {
                if (intArray[i] != 0) count++
            }

            // Arrays are packed in ascending plane order with empty planes skipped, so a plane's
            // array index can be lower than its plane number.
            val nullableArray = arrayOfNulls<IntArray>(count)
            var index = 0
            for (i in 0..3) {
                val value = intArray[i]
                if (value != 0) {
                    nullableArray[index] = IntArray(value)
                    index++
                }
            }

            return GapTextBuffer(width, height, nullableArray, layout)
        }

        @JvmStatic
        fun create(words: ByteString, padding: Int, hashCount: Int): GapTextBuffer {
            // Repeats the constructor's checks so bad input raises BloomFilterCreateException
            // rather than the constructor's IllegalArgumentException.
            if (padding < 0 || padding >= 8) {
                throw BloomFilterCreateException("Invalid padding: $padding")
            }
            if (hashCount < 0) {
                throw BloomFilterCreateException("Invalid hash count: $hashCount")
            }
            if (words.size() > 0 && hashCount == 0) {
                throw BloomFilterCreateException("Invalid hash count: $hashCount")
            }
            if (words.size() == 0 && padding != 0) {
                throw BloomFilterCreateException("Expected padding of 0 when bitmap length is 0, but got $padding")
            }
            return GapTextBuffer(words, padding, hashCount)
        }

        // Reads eight bytes as a little-endian long.
        @JvmStatic
        fun readLong(data: ByteArray, offset: Int): Long {
            var result: Long = 0L
            for (i in 0..7) {
                // Masking with 0xFF stops sign extension; bytes 01 02 followed by six zeros give
                // 0x0201 = 513.
                result = result or ((data[offset + i].toLong() and 0xFFL) shl (i * 8))
            }
            return result
        }
    }

    /**
     * Shifts the stored height right by the layout's d value at that index.
     */
    fun planeHeight(plane: Int): Int = high shr (source as bm).d[plane]

    fun planeWidth(plane: Int): Int = low shr (source as bm).c[plane]

    /**
     * Both ends are inclusive, so high itself is a valid offset.
     */
    fun checkOffset(offset: Int) {
        val low = this.low
        val high = this.high
        if (!(offset <= high && low <= offset)) {
            Failures.fail(
                StringBuilder("Invalid offset: ").apply {
                    append(offset)
                    append(". Valid range is [")
                    append(low)
                    append(" , ")
                    append(high)
                    append(']')
                }.toString()
            )
        }
    }

    fun length(): Int {
        val gap = delegate as BitBuffer? ?: return (source as String).length
        // Characters outside the window, counted from the source, are added to the characters held
        // in the buffer outside its gap.
        val length = (source as String).length - (high - low)
        return gap.pendingBits - gap.remaining() + length
    }

    fun isAfterLetterOrDigit(offset: Int): Boolean {
        // Needs at least one character before offset, hence the low + 1 lower bound.
        val start = low + 1
        if (offset <= high && start <= offset) {
            val text = source as CharSequence
            if (!Character.isLetterOrDigit(Character.codePointBefore(text, offset))) {
                val before = offset - 1
                // A surrogate char is treated as part of a word without inspecting the pair.
                if (!Character.isSurrogate(text[before])) {
                    if (!EmojiSupport.isAvailable()) {
                        return false
                    }
                    val emoji = EmojiSupport.getInstance()
                    // An emoji only counts as a word character once loadState() equals 1 and
                    // findEmojiStart finds a start at that index.
                    if (emoji.loadState() != 1 || emoji.findEmojiStart(text, before) == -1) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    fun isAfterIdeographic(offset: Int): Boolean {
        val start = low + 1
        if (offset <= high && start <= offset) {
            return ClassNameResolver.isIdeographic(Character.codePointBefore(source as CharSequence, offset))
        }
        return false
    }

    fun isBoundary(offset: Int): Boolean {
        checkOffset(offset)
        // A boundary is rejected when offset, offset - 1 and offset + 1 are all word characters,
        // or when a kana switch sits at offset or offset + 1 away from the text edges.
        return (delegate as BreakIterator).isBoundary(offset) &&
            (!isOnLetterOrDigit(offset) || !isOnLetterOrDigit(offset - 1) || !isOnLetterOrDigit(offset + 1)) &&
            (offset <= 0 || offset >= (source as CharSequence).length - 1 ||
                !isKanaTransition(offset) && !isKanaTransition(offset + 1))
    }

    // True where hiragana and katakana meet between offset - 1 and offset.
    fun isKanaTransition(offset: Int): Boolean {
        val before = offset - 1
        val text = source as CharSequence
        val block = Character.UnicodeBlock.of(text[before])
        val hiragana = Character.UnicodeBlock.HIRAGANA
        // Since && binds tighter than ||, this is true for hiragana then katakana or katakana then
        // hiragana; offset must be at least 1 and below the text length.
        return block == hiragana &&
            Character.UnicodeBlock.of(text[offset]) == Character.UnicodeBlock.KATAKANA ||
            Character.UnicodeBlock.of(text[offset]) == hiragana &&
            Character.UnicodeBlock.of(text[before]) == Character.UnicodeBlock.KATAKANA
    }

    fun isOnLetterOrDigit(offset: Int): Boolean {
        // Unlike the "after" checks, the upper bound is exclusive because the character at offset
        // itself is read.
        if (offset < high && low <= offset) {
            val text = source as CharSequence
            if (!Character.isLetterOrDigit(Character.codePointAt(text, offset)) && !Character.isSurrogate(text[offset])) {
                if (!EmojiSupport.isAvailable()) {
                    return false
                }
                val emoji = EmojiSupport.getInstance()
                if (emoji.loadState() != 1 || emoji.findEmojiStart(text, offset) == -1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isOnIdeographic(offset: Int): Boolean {
        if (offset < high && low <= offset) {
            return ClassNameResolver.isIdeographic(Character.codePointAt(source as CharSequence, offset))
        }
        return false
    }

    fun nextBoundary(offset: Int): Int {
        checkOffset(offset)
        val following = (delegate as BreakIterator).following(offset)
        // Keeps skipping forward while the found boundary splits two word characters with no kana
        // switch, so a word is crossed in one call.
        return if (isOnLetterOrDigit(following - 1) && isOnLetterOrDigit(following) && !isKanaTransition(following)) {
            nextBoundary(following)
        } else {
            following
        }
    }

    fun previousBoundary(offset: Int): Int {
        checkOffset(offset)
        val preceding = (delegate as BreakIterator).preceding(offset)
        // Mirrors nextBoundary backwards, recursing while the boundary still lies inside a run of
        // word characters.
        return if (isOnLetterOrDigit(preceding) && isAfterLetterOrDigit(preceding) && !isKanaTransition(preceding)) {
            previousBoundary(preceding)
        } else {
            preceding
        }
    }

    fun replace(start: Int, end: Int, text: String) {
        if (start > end) {
            Failures.fail("start index must be less than or equal to end index: $start > $end")
        }
        if (start < 0) {
            Failures.fail("start must be non-negative, but was $start")
        }
        val gap = delegate as BitBuffer?
        if (gap == null) {
            // First edit: copy up to 64 chars around the range into a new buffer with a gap.
            val capacity = Math.max(255, text.length + 128)
            val chars = CharArray(capacity)
            // For "hello world" with replace(6, 11, "there"): prefix 6, suffix 0, "hello " goes to
            // 0..6, "there" to 6..11, the gap runs 11..255, and low 0, high 11.
            val prefix = Math.min(start, 64)
            val suffix = Math.min((source as String).length - end, 64)
            val bufferStart = start - prefix
            (source as String).toCharArray(chars, 0, bufferStart, start)
            val tailStart = capacity - suffix
            val bufferEnd = suffix + end
            (source as String).toCharArray(chars, tailStart, end, bufferEnd)
            text.toCharArray(chars, prefix, 0, text.length)
            val gapStart = text.length + prefix
            val buffer = BitBuffer(3)
            buffer.pendingBits = capacity
            buffer.target = chars
            buffer.accumulator = gapStart
            buffer.bitPos = tailStart
            delegate = buffer
            low = bufferStart
            high = bufferEnd
            return
        }
        val low = this.low
        // Converts source offsets into logical positions inside the buffered window.
        val bufferStart = start - low
        val bufferEnd = end - low
        // Here pendingBits - remaining() is used as the count of buffered characters, so the range
        // must lie inside the window.
        if (bufferStart >= 0 && bufferEnd <= gap.pendingBits - gap.remaining()) {
            val growth = text.length - (bufferEnd - bufferStart)
            if (growth > gap.remaining()) {
                // Grow by doubling until the gap can take the new text.
                val needed = growth - gap.remaining()
                var newCapacity = gap.pendingBits
                do {
                    // Capacity 255 with a gap of 10 and growth 30 needs 20 more, so one doubling
                    // to 510 is enough.
                    newCapacity *= 2
                } while (newCapacity - gap.pendingBits < needed)
                val chars = CharArray(newCapacity)
                (gap.target as CharArray).copyInto(chars, 0, 0, gap.accumulator)
                val oldCapacity = gap.pendingBits
                val gapEnd = gap.bitPos
                val tailLength = oldCapacity - gapEnd
                val newGapEnd = newCapacity - tailLength
                (gap.target as CharArray).copyInto(chars, newGapEnd, gapEnd, tailLength + gapEnd)
                gap.target = chars
                gap.pendingBits = newCapacity
                gap.bitPos = newGapEnd
            }
            val gapStart = gap.accumulator
            // Range before the gap: for gap 5..10 and range 2..3, chars 3..5 move to 8..10, the
            // gap becomes 2..8, and the replaced chars fall inside it.
            if (bufferStart < gapStart && bufferEnd <= gapStart) {
                val moved = gapStart - bufferEnd
                val chars = gap.target as CharArray
                chars.copyInto(chars, gap.bitPos - moved, bufferEnd, gapStart)
                gap.accumulator = bufferStart
                gap.bitPos -= moved
            } else if (bufferStart < gapStart && bufferEnd >= gapStart) {
                // Range straddling the gap: the gap end is set to the array index of bufferEnd
                // before accumulator moves, which swallows the replaced text on both sides.
                gap.bitPos = gap.remaining() + bufferEnd
                gap.accumulator = bufferStart
            } else {
                // Range at or after the gap: from and to are array indices; the chars between the
                // gap end and from slide down to the gap start.
                val from = gap.remaining() + bufferStart
                val to = gap.remaining() + bufferEnd
                val gapEnd = gap.bitPos
                val chars = gap.target as CharArray
                chars.copyInto(chars, gap.accumulator, gapEnd, from)
                gap.accumulator += from - gapEnd
                gap.bitPos = to
            }
            val chars = gap.target as CharArray
            val insertAt = gap.accumulator
            // The new text fills the gap from its start, and accumulator then moves past it.
            text.toCharArray(chars, insertAt, 0, text.length)
            val current = gap.accumulator
            gap.accumulator = text.length + current
            return
        }
        // Range falls outside the buffer: flatten to a string and start over.
        source = toString()
        // Clearing delegate makes the recursive call take the first-edit path on the flattened
        // string.
        delegate = null
        this.low = -1
        this.high = -1
        replace(start, end, text)
    }
}
