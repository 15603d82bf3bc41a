/*
 * Lists account types, each carrying a fixed string value, and separates the single NEW type from
 * the legacy ones.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

enum class UserType(val value: String) {


    NEW("New"),
    LEGACY_USA("Legacy USA Android"),
    LEGACY_ND("Legacy ND Android"),
    LEGACY_TX("Legacy TX Android"),
    LEGACY_ULTIMATE("Legacy Ultimate Android"),
    LEGACY_UNLIMITED("Legacy Unlimited Android"),
    LEGACY_UNLIMITED_IOS("Legacy Unlimited iOS");

    fun isLegacy(): Boolean {
        return when (this) {
            // Every constant except NEW returns true.
            LEGACY_USA, LEGACY_ND, LEGACY_TX, LEGACY_ULTIMATE, LEGACY_UNLIMITED, LEGACY_UNLIMITED_IOS -> true
            else -> false
        }
    }
}
