package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * State to hold instructions used for navigation.
 *
 * @property json a directions route json string
 * @property stops a route's list of stops in json format
 * @property legIndex the index of the route leg the vehicle is currently on
 */
@Parcelize
data class NavigationInstructions(
    val json: String,
    val stops: String,
    val legIndex: Int = 0
) : Parcelable
