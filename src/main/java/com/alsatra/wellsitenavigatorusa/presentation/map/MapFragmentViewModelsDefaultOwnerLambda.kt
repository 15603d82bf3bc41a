/*
 * Turns an untyped producer into a ViewModelStoreOwner supplier; the cast throws
 * ClassCastException if the producer returns anything else.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.ViewModelStoreOwner

internal class MapFragmentViewModelsDefaultOwnerLambda(
    private val ownerProducer: Function0<*>,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
