/*
 * Serializable note or stop kind, whose JSON names match each constant's value string.
 */
package com.alsatra.wellsitenavigatorusa.core.network.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DradeToItemType(val value: String) {
    @SerialName("note")
    NOTE("note"),

    @SerialName("stop")
    STOP("stop");
}
