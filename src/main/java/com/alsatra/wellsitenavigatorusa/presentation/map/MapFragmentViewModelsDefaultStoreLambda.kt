/*
 * Returns the ViewModelStore of the owner held in ownerDelegate; the owner is resolved once, and
 * its store is read on every call.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class MapFragmentViewModelsDefaultStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
