/*
 * Alignment options for app bar text: start, center, or end.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.appbar

enum class TextAlignment {
    START,
    CENTER,
    END
}
