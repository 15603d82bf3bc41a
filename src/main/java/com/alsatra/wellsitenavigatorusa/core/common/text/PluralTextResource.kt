/*
 * A TextResource pairing a plural resource id with an integer quantity.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PluralTextResource(val pluralId: Int, val quantity: Int) :
    TextResource()
