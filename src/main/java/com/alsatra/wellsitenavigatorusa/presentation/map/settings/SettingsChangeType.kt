/*
 * Lists five settings change kinds: name parts, phone, email, employer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

enum class SettingsChangeType {
    FIRST_NAME,
    LAST_NAME,
    PHONE_NUMBER,
    EMAIL,
    EMPLOYER,
}
