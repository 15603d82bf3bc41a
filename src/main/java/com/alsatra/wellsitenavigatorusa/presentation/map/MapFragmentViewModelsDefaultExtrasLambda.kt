/*
 * Supplies the CreationExtras used to create a view model. A non-null result from extrasProducer
 * wins. Otherwise the lazily resolved owner provides its default extras if it has a default
 * factory, or CreationExtras.Empty if it does not.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class MapFragmentViewModelsDefaultExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null extrasProducer and a producer that returns null both fall through to the owner.
        if (extrasProducer != null) {
            val creationExtras = extrasProducer.invoke()
            if (creationExtras != null) return creationExtras
        }

        // The lazy owner is resolved only when no producer extras were found.
        val value2 = ownerDelegate.value
        return when (value2) {
            is HasDefaultViewModelProviderFactory -> {
                value2.defaultViewModelCreationExtras
            }

            else -> {
                CreationExtras.Empty
            }
        }
    }
}
