package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Camera padding in dp, in the map's edge-inset order (top, left, bottom, right).
 */
@Parcelize
data class CameraInsets(
    val top: Double = 0.0,
    val left: Double = 0.0,
    val bottom: Double = 0.0,
    val right: Double = 0.0
) : Parcelable {

    /** The same inset on every side. */
    constructor(all: Double) : this(all, all, all, all)

    operator fun plus(other: CameraInsets) =
        CameraInsets(top + other.top, left + other.left, bottom + other.bottom, right + other.right)

    companion object {
        val DEFAULT_PORTRAIT_PADDING = CameraInsets(16.0)
        val DEFAULT_LANDSCAPE_PADDING = CameraInsets(16.0)
    }
}

/**
 * Takes each side of [update] that is above zero, and keeps [current]'s side otherwise.
 */
fun mergeInsets(current: CameraInsets?, update: CameraInsets) = CameraInsets(
    top = if (update.top > 0) update.top else current?.top ?: 0.0,
    left = if (update.left > 0) update.left else current?.left ?: 0.0,
    bottom = if (update.bottom > 0) update.bottom else current?.bottom ?: 0.0,
    right = if (update.right > 0) update.right else current?.right ?: 0.0
)
