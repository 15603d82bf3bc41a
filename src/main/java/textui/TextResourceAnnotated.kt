/*
 * Turns a TextResource tree into one AnnotatedString. The composable entry point reads the
 * resources from LocalContext and opens a builder, and the private append walks the tree
 * recursively. Leaf kinds append resolved text, while joined and styled kinds recurse into their
 * parts.
 */
package textui

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.Style
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

/**
 * Resolves the text against the composition's resources, keeping the bold and italic parts of
 * StyledTextResource as spans.
 */
@Composable
fun TextResource.toAnnotatedString(): AnnotatedString {
    // The resources belong to the current context, so the resolved text follows that context's
    // locale and configuration.
    val resources = LocalContext.current.resources
    return buildAnnotatedString { append(this@toAnnotatedString, resources) }
}

private fun AnnotatedString.Builder.append(text: TextResource, resources: Resources) {
    // Recursion depth follows how deeply joined and styled resources are nested inside one
    // another.
    when (text) {
        is IdTextResource -> append(resources.getString(text.id))
        is IdWithArgTextResource -> append(resources.getString(text.id, *text.arg))
        is PluralTextResource -> append(resources.getQuantityString(text.pluralId, text.quantity, text.quantity))
        is SimpleTextResource -> append(text.text)
        is JoinedTextResource -> text.parts.forEachIndexed { index, part ->
            if (index > 0) append(text.separator)
            // Separators go only between parts, so three parts get two separators and an empty
            // parts list appends nothing.
            append(part, resources)
        }
        is StyledTextResource -> withStyle(
            when (text.style) {
                // Styles nest because withStyle wraps the recursive append, so bold around an
                // italic resource renders bold italic.
                Style.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Style.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
            }
        ) { append(text.resource, resources) }
    }
}
