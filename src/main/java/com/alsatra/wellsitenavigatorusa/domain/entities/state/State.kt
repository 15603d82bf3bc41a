/*
 * Parcelable state holding only an id and name, passable between Android components.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val id: String,
    val name: String
) : Parcelable
