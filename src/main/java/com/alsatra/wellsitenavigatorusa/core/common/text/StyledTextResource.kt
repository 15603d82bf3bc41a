/*
 * Wraps another text resource with a style, and is itself a parcelable, serializable text
 * resource.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StyledTextResource(
    val resource: TextResource,
    val style: Style
) : TextResource()
