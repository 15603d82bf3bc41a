/*
 * Immutable filter chip model; @Parcelize generates parcel code from its four constructor
 * properties, so each one must be parcelable.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterChipData(
    val id: String,
    val name: TextResource,
    val isSelected: Boolean,
    val showCloseIcon: Boolean
) : Parcelable
