package app.taldezo.variant

import com.onesignal.inAppMessages.internal.InAppMessage
import language.LanguageContext

/**
 * Resolves which content variant of an in-app message to display for the current user's language.
 *
 * Messages can carry per-language variants keyed first by platform ("android", "app",
 * "all") then by language code (e.g. "en", "de"), with a "default" fallback.
 */
object MessageVariantResolver {

    /** Platform keys checked in priority order — "android" overrides "app", which overrides "all". */
    private val PREFERRED_VARIANT_ORDER = listOf("android", "app", "all")

    /**
     * Returns the variant ID to use for this [message] in the given [languageContext],
     * or `null` if no platform key is present or the chosen platform has no entry for the
     * language or for "default".
     *
     * Lookup order:
     * 1. The first platform key ("android", "app", "all") present in the message is used.
     * 2. Within that platform, try the exact language code first, then fall back to "default".
     */
    @Suppress("UNCHECKED_CAST")
    fun variantIdForMessage(message: InAppMessage, languageContext: LanguageContext): String? {
        // The code reads the language once; all lookups below use this same value.
        val lang = languageContext.language

        for (platformKey in PREFERRED_VARIANT_ORDER) {
            if (message.variants.containsKey(platformKey)) {
                // This assumes each platform entry is a map from language code to variant ID. Any
                // other shape fails the cast here.
                val platformVariants = message.variants[platformKey]!! as Map<String, Any?>
                // A missing language falls back to "default", e.g. "de" absent gives the "default"
                // entry. If that is also absent, the result is null.
                val langKey = if (platformVariants.containsKey(lang)) lang else "default"
                // The first platform key found decides the result, even when its lookup gives
                // null; later platforms are never tried.
                return platformVariants[langKey] as String?
            }
        }
        return null
    }
}
