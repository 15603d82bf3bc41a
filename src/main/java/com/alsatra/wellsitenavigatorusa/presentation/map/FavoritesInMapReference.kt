/*
 * Wraps a MapFragment receiver as a no-argument callback that calls onFavoritesInMap, whose single
 * Boolean parameter, per the (Z)V descriptor, is never passed here.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlin.jvm.internal.AdaptedFunctionReference

internal class FavoritesInMapReference(receiver: Any?) : AdaptedFunctionReference(
    0,
    receiver,
    MapFragment::class.java,
    "onFavoritesInMap",
    "onFavoritesInMap(Z)V",
    0,
), Function0<Any?> {

    override fun invoke() {
      // relies on the default argument of onFavoritesInMap
      (receiver as MapFragment).onFavoritesInMap()
    }
}
