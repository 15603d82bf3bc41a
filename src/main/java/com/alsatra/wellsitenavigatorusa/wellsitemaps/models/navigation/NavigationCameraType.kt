/*
 * Navigation camera modes; parcelable so NavigationCameraState, which defaults to Idle, can carry
 * one.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class NavigationCameraType : Parcelable {
    Follow,
    Idle,
    Overview
}
