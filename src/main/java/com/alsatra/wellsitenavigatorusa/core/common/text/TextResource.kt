package com.alsatra.wellsitenavigatorusa.core.common.text

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed class TextResource : Parcelable {
    companion object {
        @JvmField
        val Empty: TextResource = fromString("")

        @JvmField
        val Space: TextResource = fromString(" ")

        fun fromString(text: String): TextResource = SimpleTextResource(text)

        fun fromResource(id: Int): TextResource = IdTextResource(id)

        fun fromStringRes(id: Int): TextResource = IdTextResource(id)
    }

    /**
     * Throws on purpose so text is never built by string conversion; callers must resolve it
     * through resources.
     */
    override fun toString(): String {
        throw IllegalStateException("Did you use toString() on a TextResource? Use asString(resources) or asCharSequence(resources) instead.")
    }
}
