/*
 * Hosts the navigation-tool settings screen: it gets its view model in onCreate, inflates the
 * search panel binding in onCreateView, and attaches click listeners to three of the binding's
 * views once the view exists. Three view-model streams are observed with the view lifecycle owner,
 * so their updates reach this screen only while its view is alive.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.databinding.SearchPanelBinding

import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

class SettingsChangeNavToolFragment : BaseFragment() {
    lateinit var binding: SearchPanelBinding
    lateinit var viewModel: SettingsChangeNavToolViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so the lateinit view model is ready before onCreateView subscribes
        // to it; scoped to this fragment, it is kept across configuration changes.
        this.viewModel = ViewModelProvider(this).get(SettingsChangeNavToolViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = SearchPanelBinding.inflate(inflater, container, false)
        // The navigation-state observer is handed the binding directly, while the layer and
        // provider observers are handed the fragment itself.
        this.viewModel.inAppNavigationState.observe(this.viewLifecycleOwner, SettingsChangeNavToolObserver(this.binding, 2))
        this.viewModel.layerState.observe(this.viewLifecycleOwner, SettingsChangeNavToolObserver(this, 1))
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewLifecycleOwner is still readable at this point, so the navigation-state observers
        // bound to it can be detached here.
        this.viewModel.inAppNavigationState.removeObservers(this.viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTopAndBottom(view)
        // Runs after onCreateView, so binding is already initialized; each view gets its own
        // listener instance, told apart only by the integer.
        this.binding.extraView.setOnClickListener(SettingsClickListener(this, 1))
        this.binding.labelView.setOnClickListener(SettingsClickListener(this, 2))
        this.binding.actionView.setOnClickListener(SettingsClickListener(this, 0))
        this.viewModel.providerState.observe(this.viewLifecycleOwner, SettingsChangeNavToolObserver(this, 0))
    }
}
