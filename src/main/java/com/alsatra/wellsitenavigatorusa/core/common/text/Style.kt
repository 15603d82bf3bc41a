/*
 * Two serializable text styles, encoded by constant name in kotlinx serialization.
 */
package com.alsatra.wellsitenavigatorusa.core.common.text

import kotlinx.serialization.Serializable

@Serializable
enum class Style {
    BOLD,
    ITALIC
}
