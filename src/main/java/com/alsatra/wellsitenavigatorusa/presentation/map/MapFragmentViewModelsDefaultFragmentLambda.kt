/*
 * Supplies the captured fragment itself as the owner for a view model lookup.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.fragment.app.Fragment

internal class MapFragmentViewModelsDefaultFragmentLambda(
    private val thisViewModels: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = thisViewModels
}
