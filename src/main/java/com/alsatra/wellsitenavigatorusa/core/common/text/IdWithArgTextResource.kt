/*
 * A TextResource pairing a resource id with string arguments; equality and hashing compare array
 * contents.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class IdWithArgTextResource(val id: Int, val arg: Array<String>) :
    TextResource() {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The javaClass check above already excluded null and other classes, so this cast
        // succeeds.
        other as IdWithArgTextResource

        if (id != other.id) return false
        if (!arg.contentEquals(other.arg)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // contentHashCode keeps hashes consistent with content-based equals.
        result = 31 * result + arg.contentHashCode()
        return result
    }
}
