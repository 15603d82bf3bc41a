/*
 * Passes a link and its layer name on to the fragment's share intent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import kotlin.jvm.functions.Function2

class ShareIntentFunction(
    private val fragment: FavoritesFragment
) : Function2<String, String, Unit> {

    override fun invoke(url: String, layer: String): Unit {
        fragment.sendShareIntent(url, layer)
        return Unit
    }
}
