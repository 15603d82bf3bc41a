/*
 * Defines the visual styles a map view annotation can take: a circle with text, a circle with an
 * icon and size, or a pill with a text resource. kotlinx.parcelize generates each variant's
 * Parcelable code, so every field must be parcelable.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize

import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, a when over these variants can be exhaustive without an else
 * branch.
 */
sealed interface MapViewAnnotationVariant : Parcelable {
    @Parcelize
    data class CircleWithText(
        val text: String
    ) : MapViewAnnotationVariant

    @Parcelize
    data class CircleWithIcon(
        val icon: Int,
        val size: CircleSize,
        val contentDescription: TextResource?
    ) : MapViewAnnotationVariant

    @Parcelize
    data class PillWithText(
        val text: TextResource
    ) : MapViewAnnotationVariant
}
