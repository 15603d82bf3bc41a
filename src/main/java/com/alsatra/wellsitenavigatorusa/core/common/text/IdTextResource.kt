/*
 * A TextResource holding only an integer resource id, parcelable and serializable.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class IdTextResource(val id: Int) : TextResource()
