/*
 * Holds a route folder's id, name and route count, plus display text for that count; the class is
 * both kotlinx-serializable and parcelable.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations require every property type, TextResource included, to support serialization
 * and parcelling.
 */
@Serializable
@Parcelize
data class RouteFolder(
    val id: Long,
    val name: String,
    val routesCount: Int,
    val routesCountText: TextResource
) : Parcelable
