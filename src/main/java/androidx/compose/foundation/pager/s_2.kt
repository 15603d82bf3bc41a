/*
 * Implements A_2 on top of D, r_2 and b0_2. Key-to-index lookups go through the map c. The count
 * and fallback keys come from b, and e composes one item using state D.
 */
package androidx.compose.foundation.pager

import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.runtime.D0_2

class s_2(
    @JvmField val a: D,
    @JvmField val b: r_2,
    @JvmField val c: b0_2
) : androidx.compose.foundation.lazy.layout.A_2 {

    override fun a(): Int {
        return this.b.j().a
    }

    override fun c(key: Any?): Int {
        return this.c.c(key)
    }

    /**
     * Stored keys begin at index c.a. With c.a = 10 and five keys, index 12 returns keys[2]. Index
     * 8, index 15, or a null stored key falls back to b.k(index).
     */
    override fun d(index: Int): Any? {
        val keyIndexMap = this.c
        val contentIndex = index - keyIndexMap.a
        val key: Any? = if (contentIndex >= 0) {
            val keys = keyIndexMap.c as Array<*>
            if (contentIndex < keys.size) keys[contentIndex] else null
        } else {
            null
        }
        if (key == null) {
            return this.b.k(index)
        }
        return key
    }

    override fun e(index: Int, key: Any?, composerParam: androidx.compose.runtime.n_2, changed: Int) {
        val composer = composerParam as androidx.compose.runtime.s_2
        composer.a0(-1201380429)
        // Each parameter contributes one of two bits: 4 or 2 for index, 32 or 16 for key, and 256
        // or 128 for this. Masking with 0x93 gives 146 only when d, h and f all returned false and
        // the low bit of changed is clear.
        val dirty = (if (composer.d(index)) 4 else 2) or changed or
            (if (composer.h(key)) 32 else 16) or (if (composer.f(this)) 256 else 128)
        if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
            val state = this.a
            val content = androidx.compose.runtime.internal.b_2.d(
                1142237095, true,
                androidx.compose.foundation.lazy.l_2(this, index, 1), composer
            )
            androidx.compose.foundation.lazy.layout.j_2.d(
                key, index, state.A, content, composer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.R()
        }
        // When a scope is returned, its d receives an h0_2 that holds the same index, key and
        // changed, so the item can be run again with its original arguments.
        val scope: D0_2? = composer.r()
        if (scope != null) {
            scope.d = h0_2(index, this, key, changed, 3)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is s_2) {
            return false
        }
        // Equality and hash use only b, so instances that share b are equal even when a or c
        // differ.
        return this.b == other.b
    }

    override fun hashCode(): Int {
        return this.b.hashCode()
    }
}
