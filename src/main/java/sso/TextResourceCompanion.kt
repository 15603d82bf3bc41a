/*
 * Factory helpers that wrap plain text, attach stringified arguments to an id, or gather resources
 * through TextResourceListBuilder into one joined resource, and that return the TextResource
 * serializer.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.serialization.KSerializer

class TextResourceCompanion {
    fun createSimple(text: String) = SimpleTextResource(text)
    /**
     * Arguments are converted with toString() on creation; for example createIdWithArg(7, 3, true)
     * stores ["3", "true"].
     */
    fun createIdWithArg(id: Int, vararg arg: Any) =
        IdWithArgTextResource(id, arg.map { it.toString() }.toTypedArray())

    fun buildJoined(separator: String, builderAction: TextResourceListBuilder.() -> Unit): TextResource {
        val builder = TextResourceListBuilder(separator)
        builder.builderAction()
        val items = builder.items
        // No items give TextResource.Empty. A single item is returned as it is only when the
        // separator is empty. Otherwise the items are copied into a JoinedTextResource.
        return when {
            items.isEmpty() -> TextResource.Empty
            items.size == 1 && separator.isEmpty() -> items.single()
            else -> JoinedTextResource(items.toList(), separator)
        }
    }

    fun buildConcatenated(builderAction: TextResourceListBuilder.() -> Unit) =
        buildJoined("", builderAction)

    fun serializer(): KSerializer<TextResource> =
        TextResource.serializer()
}
