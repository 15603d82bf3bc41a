/*
 * A parcelable stepper entry that pairs a drawable resource id with a TextResource title.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.parcelize.Parcelize

@Parcelize
data class StepperItem(
    @DrawableRes val icon: Int,
    val title: TextResource
) : Parcelable
