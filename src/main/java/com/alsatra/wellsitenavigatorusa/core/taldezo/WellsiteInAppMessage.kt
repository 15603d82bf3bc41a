package com.alsatra.wellsitenavigatorusa.core.taldezo

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import l5.c_2
import l5.e_2
import l5.g
import l5.h_2
import l5.i_2
import text.fromString

/**
 * Display model built from a raw in-app message; every field has a fallback, so construction never
 * fails on missing parts.
 */
internal data class WellsiteInAppMessage(
    val title: TextResource,
    val body: TextResource,
    val type: WellsiteInAppMessageType,
    val primaryButton: DismissMessageButton?,
) {
    /**
     * Missing title or body text becomes TextResource.Empty, and a type that is absent or not
     * recognised becomes UNKNOWN.
     */
    constructor(inAppMessage: h_2) : this(
        title = when (inAppMessage) {
            is e_2 -> {
                inAppMessage.d.a?.let { InAppMessageTextParser.parse(it) }
            }
            is i_2 -> {
                inAppMessage.d.a?.let { InAppMessageTextParser.parse(it) }
            }
            is g -> {
                // Messages of type g never carry a title here; they always get TextResource.Empty.
                null
            }
            is c_2 -> {
                inAppMessage.d.a?.let { InAppMessageTextParser.parse(it) }
            }
            else -> {
                null
            }
        } ?: TextResource.Empty,

        body = when (inAppMessage) {
            is e_2 -> {
                inAppMessage.e?.a?.let { InAppMessageTextParser.parse(it) }
            }
            is i_2 -> {
                inAppMessage.e?.a?.let { InAppMessageTextParser.parse(it) }
            }
            is g -> {
               // Messages of type g never carry a body here; they always get TextResource.Empty.
               null
            }
            is c_2 -> {
               inAppMessage.e?.a?.let { InAppMessageTextParser.parse(it) }
            }
            else -> {
                null
            }
        }  ?: TextResource.Empty,

        type = inAppMessage.c?.let { data ->
            if (data[WellsiteInAppMessageDataKey.TYPE.serializedName] == WellsiteInAppMessageType.PRICE_INCREASE.serializedName) {
                // Only an exact match of the type key's value with the PRICE_INCREASE name selects
                // it; any other value, including a missing key, maps to UNKNOWN.
                WellsiteInAppMessageType.PRICE_INCREASE
            } else {
                WellsiteInAppMessageType.UNKNOWN
            }
        } ?: WellsiteInAppMessageType.UNKNOWN,

        primaryButton = when (inAppMessage) {
            is e_2 -> inAppMessage.g.b?.a?.a?.let {
                // Button text is wrapped as a plain string, while title and body go through
                // InAppMessageTextParser.
                DismissMessageButton(TextResource.fromString(it))
            }
            is i_2 -> inAppMessage.g?.b?.a?.a?.let {
                DismissMessageButton(TextResource.fromString(it))
            }
            is c_2 -> inAppMessage.g?.b?.a?.a?.let {
                DismissMessageButton(TextResource.fromString(it))
            }
            else -> null
        },
    )
}
