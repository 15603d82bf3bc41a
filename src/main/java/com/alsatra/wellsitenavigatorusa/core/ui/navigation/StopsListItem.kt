package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.parcelize.Parcelize

/**
 * Stop row model for navigation UI components.
 */
@Parcelize
data class StopsListItem(
    val title: TextResource,
    val index: Int,
    val order: Int,
    val isEmphasised: Boolean = false,
    /**
     * Formatted duration label for this stop, if any.
     */
    val duration: String? = null,
    /**
     * Formatted distance label for this stop, if any.
     */
    val distance: String? = null,
    val isCurrentLocation: Boolean = false,
) : Parcelable
