/*
 * Turns a TextResource into a plain String during composition. A local recursive resolver
 * dispatches on the concrete subtype and reads strings from the current context's resources.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

/**
 * Resolves the text against the composition's resources. The style of a StyledTextResource does
 * not change the plain string.
 */
@Composable
fun TextResource.asString(): String {
    val resources = LocalContext.current.resources
    // Joined parts are resolved one by one and then joined, so parts "A" and "B" with separator ",
    // " give "A, B". For plurals the quantity is passed twice: once to pick the plural form and
    // once to fill its format argument. The when has no else branch, so a new subtype needs its
    // own branch here.
    fun resolve(text: TextResource): String =
        when (text) {
            is IdTextResource -> resources.getString(text.id)
            is IdWithArgTextResource -> resources.getString(text.id, *text.arg)
            is JoinedTextResource -> text.parts.joinToString(text.separator) { resolve(it) }
            is PluralTextResource -> resources.getQuantityString(text.pluralId, text.quantity, text.quantity)
            is SimpleTextResource -> text.text
            is StyledTextResource -> resolve(text.resource)
        }
    return resolve(this)
}
