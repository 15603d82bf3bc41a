/*
 * A TextResource wrapping a literal string rather than a resource id.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SimpleTextResource(val text: String) : TextResource()
