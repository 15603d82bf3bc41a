/*
 * Turns a Firebase InAppMessage into the app's own message model. Card, modal and banner messages
 * get their title and body through InAppMessageTextParser. Image-only and any other message kind
 * fall back to TextResource.Empty. The type is read from the message's custom data map, and the
 * button label is copied from the action button text if there is one.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage

data class WellsiteInAppMessage(
    val title: TextResource,
    val body: TextResource,
    val type: WellsiteInAppMessageType,
    val primaryButton: DismissMessageButton?,
) {
    /**
     * Secondary constructor that does the conversion. Each field is worked out independently, and
     * a missing value becomes an empty text, UNKNOWN or a null button rather than an error.
     */
    constructor(inAppMessage: InAppMessage) : this(
        title = when (inAppMessage) {
            is CardMessage -> {
                // A null title text skips the parser, and the trailing elvis turns it into
                // TextResource.Empty.
                inAppMessage.title.text?.let { InAppMessageTextParser.parse(it) }
            }
            is ModalMessage -> {
                inAppMessage.title.text?.let { InAppMessageTextParser.parse(it) }
            }
            is ImageOnlyMessage -> {
                // Image-only messages never carry a title here; they always get TextResource.Empty.
                null
            }
            is BannerMessage -> {
                inAppMessage.title.text?.let { InAppMessageTextParser.parse(it) }
            }
            else -> {
                null
            }
        } ?: TextResource.Empty,

        body = when (inAppMessage) {
            is CardMessage -> {
                // The body itself is nullable here, unlike the title, so both it and its text are
                // safe-called.
                inAppMessage.body?.text?.let { InAppMessageTextParser.parse(it) }
            }
            is ModalMessage -> {
                inAppMessage.body?.text?.let { InAppMessageTextParser.parse(it) }
            }
            is ImageOnlyMessage -> {
               // Image-only messages never carry a body here; they always get TextResource.Empty.
               null
            }
            is BannerMessage -> {
               inAppMessage.body?.text?.let { InAppMessageTextParser.parse(it) }
            }
            else -> {
                null
            }
        }  ?: TextResource.Empty,

        type = inAppMessage.data?.let { data ->
            if (data[WellsiteInAppMessageDataKey.TYPE.serializedName] == WellsiteInAppMessageType.PRICE_INCREASE.serializedName) {
                // PRICE_INCREASE only on an exact match between the TYPE key's value and
                // PRICE_INCREASE's serialized name. Any other value, a missing key or null data
                // all give UNKNOWN.
                WellsiteInAppMessageType.PRICE_INCREASE
            } else {
                WellsiteInAppMessageType.UNKNOWN
            }
        } ?: WellsiteInAppMessageType.UNKNOWN,

        primaryButton = when (inAppMessage) {
            is CardMessage -> inAppMessage.primaryAction.button?.text?.text?.let {
                // Button text is wrapped with TextResource.fromString and skips the parser. Card
                // reads primaryAction directly, while modal and banner safe-call their action.
                // Image-only messages always get no button.
                DismissMessageButton(TextResource.fromString(it))
            }
            is ModalMessage -> inAppMessage.action?.button?.text?.text?.let {
                DismissMessageButton(TextResource.fromString(it))
            }
            is BannerMessage -> inAppMessage.action?.button?.text?.text?.let {
                DismissMessageButton(TextResource.fromString(it))
            }
            else -> null
        },
    )
}
