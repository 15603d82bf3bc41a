/*
 * Holds a top banner's title and its display time in milliseconds, stamped with its creation time
 * so remaining time can be computed; Empty, with zero duration and blank fields, means no banner.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WSNTopBanner(
    val title: String,
    val duration: Long = 3000,
    val id: String = System.currentTimeMillis().toString(),
    val createdAt: Long = System.currentTimeMillis()
) : Parcelable {
    companion object {
        val Empty = WSNTopBanner(
            title = "",
            duration = 0L,
            id = "",
            createdAt = 0L
        )
    }
}
