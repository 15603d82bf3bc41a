/*
 * A composite TextResource: an ordered list of TextResource parts plus a separator string.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class JoinedTextResource(
    val parts: List<TextResource>,
    val separator: String
) : TextResource()
