/*
 * Maps a message's serialized type string to a known type, falling back to UNKNOWN.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

/**
 * Defines the types of in-app messages supported
 */
enum class WellsiteInAppMessageType(val serializedName: String) {
    PRICE_INCREASE("price_increase"),
    UNKNOWN("unknown");

    companion object {
        fun fromSerializedName(serializedName: String?): WellsiteInAppMessageType {
            // A null, unmatched or differently cased name, such as "Price_Increase", yields
            // UNKNOWN.
            return values().find { it.serializedName == serializedName } ?: UNKNOWN
        }
    }
}
