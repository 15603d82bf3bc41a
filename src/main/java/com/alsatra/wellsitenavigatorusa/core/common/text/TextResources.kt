package com.alsatra.wellsitenavigatorusa.core.common.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/** Text given by a string resource id. */
fun TextResource.Companion.fromRes(id: Int): TextResource = IdTextResource(id)

/** Text given by a string resource id. */
fun TextResource.Companion.text(id: Int): TextResource = IdTextResource(id)

/**
 * A join with no parts, or whose parts are all empty, counts as empty. Resources looked up by id
 * are not resolved and count as non-empty.
 */
fun TextResource.isEmpty(): Boolean = when (this) {
    is SimpleTextResource -> text.isEmpty()
    is JoinedTextResource -> parts.all { it.isEmpty() }
    else -> this == TextResource.Empty
}

/**
 * Replaces every literal occurrence of [oldValue] in the plain-text parts with [newValue], keeping
 * joins and styles around them. Text looked up by id is left as it is.
 */
fun TextResource.replaceInText(oldValue: String, newValue: TextResource): TextResource {
    // An empty oldValue would split between every character, so the input is returned unchanged.
    if (oldValue.isEmpty()) return this
    return when (this) {
        is SimpleTextResource -> {
            if (!text.contains(oldValue)) return this
            val joinedResources = mutableListOf<TextResource>()
            val parts = text.split(oldValue)
            for ((index, part) in parts.withIndex()) {
                if (part.isNotEmpty()) joinedResources.add(SimpleTextResource(part))
                // Each boundary between two parts is one occurrence.
                if (index < parts.size - 1) joinedResources.add(newValue)
            }
            when (joinedResources.size) {
                0 -> TextResource.Empty
                1 -> joinedResources.first()
                else -> JoinedTextResource(joinedResources, "")
            }
        }
        is IdTextResource, is IdWithArgTextResource, is PluralTextResource -> this
        is JoinedTextResource -> JoinedTextResource(parts.map { it.replaceInText(oldValue, newValue) }, separator)
        is StyledTextResource -> StyledTextResource(resource.replaceInText(oldValue, newValue), style)
    }
}

/**
 * Resolves the text against the composition's resources; styled parts keep their bold or italic
 * span, and empty parts of a join get no separator.
 */
@Composable
fun TextResource.toAnnotatedString(): AnnotatedString {
    val resources = LocalContext.current.resources
    fun resolve(text: TextResource): AnnotatedString = when (text) {
        is SimpleTextResource -> AnnotatedString(text.text)
        is IdTextResource -> AnnotatedString(resources.getString(text.id))
        is IdWithArgTextResource -> AnnotatedString(resources.getString(text.id, *text.arg))
        is PluralTextResource -> AnnotatedString(resources.getQuantityString(text.pluralId, text.quantity, text.quantity))
        is JoinedTextResource -> buildAnnotatedString {
            val nonEmptyParts = text.parts.map { resolve(it) }.filter { it.isNotEmpty() }
            nonEmptyParts.forEachIndexed { index, part ->
                append(part)
                if (index < nonEmptyParts.size - 1) append(text.separator)
            }
        }
        is StyledTextResource -> buildAnnotatedString {
            val spanStyle = when (text.style) {
                Style.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Style.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
            }
            withStyle(spanStyle) { append(resolve(text.resource)) }
        }
    }
    return resolve(this)
}
