package com.alsatra.wellsitenavigatorusa.core.taldezo

/**
 * Keys for custom data in in-app messages
 */
enum class WellsiteInAppMessageDataKey(val serializedName: String) {
    /**
     * The serialized name is the key looked up in the message's custom data.
     */
    TYPE("type")
}
