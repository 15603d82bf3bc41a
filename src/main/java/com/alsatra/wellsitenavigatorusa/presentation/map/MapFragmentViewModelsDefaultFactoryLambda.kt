/*
 * Picks the ViewModelProvider.Factory for a view model lookup. It uses the lazily resolved owner's
 * default factory when the owner provides one, and otherwise falls back to the fragment's own
 * default factory.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class MapFragmentViewModelsDefaultFactoryLambda(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner on first use; later calls get the same instance from
        // the Lazy.
        val value = ownerDelegate.value
        return when (value) {
            is HasDefaultViewModelProviderFactory -> {
                value.defaultViewModelProviderFactory
            }
            else -> null
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
