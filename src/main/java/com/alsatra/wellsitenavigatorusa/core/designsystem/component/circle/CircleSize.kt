/*
 * Two circle presets, each fixing integer width, icon size and border thickness; LARGE doubles
 * every REGULAR value.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle

enum class CircleSize(
    val width: Int,
    val icon: Int,
    val border: Int,
) {
    REGULAR(width = 28, icon = 16, border = 2),
    LARGE(width = 56, icon = 32, border = 4),
}
