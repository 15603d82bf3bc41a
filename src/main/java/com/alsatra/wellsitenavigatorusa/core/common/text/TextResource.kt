/*
 * Defines a sealed text value that can be parcelled and serialized, built from a literal string or
 * an integer id through companion factories. Callers resolve it with resources, because toString
 * always throws.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import android.os.Parcelable
import kotlinx.serialization.Serializable
import sso.TextResourceCompanion
import sso.TextResourceListBuilder

@Serializable
sealed class TextResource : Parcelable {
    companion object {
        @JvmField
        val Empty: TextResource = fromString("")

        @JvmField
        val Space: TextResource = fromString(" ")

        fun fromString(text: String): TextResource = SimpleTextResource(text)

        fun fromResource(id: Int): TextResource = IdTextResource(id)

        /**
         * Gives the same result as fromResource: both wrap the id in IdTextResource.
         */
        fun fromStringRes(id: Int): TextResource = IdTextResource(id)

        /**
         * Unlike fromString, this delegates to a new TextResourceCompanion on each call.
         */
        @JvmStatic
        fun plain(text: String): TextResource = TextResourceCompanion().createSimple(text)

        /** Parts added by [builderAction], joined with [separator]; one part with no separator comes back as itself. */
        @JvmStatic
        fun annotated(separator: String, builderAction: TextResourceListBuilder.() -> Unit): TextResource =
            TextResourceCompanion().buildJoined(separator, builderAction)
    }

    /**
     * Throws on every call, including implicit calls from string templates or logging.
     */
    override fun toString(): String {
        throw IllegalStateException("Did you use toString() on a TextResource? Use asString(resources) or asCharSequence(resources) instead.")
    }
}
