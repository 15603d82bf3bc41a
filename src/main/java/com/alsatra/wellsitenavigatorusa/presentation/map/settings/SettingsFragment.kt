/*
 * Hosts the settings screen as Compose content in a fragment and wires the view model's LiveData
 * streams to callbacks. onCreateView inflates the layout and stores a binding to its ComposeView,
 * which onViewCreated reads, so it must run first. onViewCreated then sets the content, applies
 * window insets and attaches observers bound to the view lifecycle. Last, it asks the view model
 * to load from preferences, and onDestroyView detaches observers again.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import app.databinding.ComposeHostBinding

class SettingsFragment : SettingsFragmentBase() {
    /**
     * Because this is lateinit, reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeHostBinding
    /**
     * The view model is created lazily on first access and scoped to the fragment, so it survives
     * the view being destroyed and recreated.
     */
    private val viewModelDelegate = viewModels<SettingsViewModel>()
    val viewModel: SettingsViewModel
        get() = viewModelDelegate.value
    var dialog: Dialog? = null
    var secondaryDialog: Dialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The profile is fetched by the view model when it is created, only when an access token
        // is stored; with no token no request is made and no error is shown.

        // Inflate the settings layout and bind its ComposeView
        val view = inflater.inflate(2131624058, container, false)
        // When the ComposeView is missing, this fails with the resource name in the message.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131428994)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428994)
            )
        val layout = view as ConstraintLayout
        binding = ComposeHostBinding(layout, composeView, 1)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.apply {
            // viewLifecycleOwner is still available during onDestroyView, so these calls remove
            // observers registered against the view being torn down.
            errorMessage.removeObservers(viewLifecycleOwner)
            importMessage.removeObservers(viewLifecycleOwner)
            isLoading.removeObservers(viewLifecycleOwner)
        }

        viewModel.saveResult.removeObservers(viewLifecycleOwner)
        viewModel.firstName.removeObservers(viewLifecycleOwner)
        viewModel.lastName.removeObservers(viewLifecycleOwner)
        viewModel.phone.removeObservers(viewLifecycleOwner)
        viewModel.email.removeObservers(viewLifecycleOwner)
        viewModel.toastMessage.removeObservers(viewLifecycleOwner)
        viewModel.employer.removeObservers(viewLifecycleOwner)
        viewModel.roles.removeObservers(viewLifecycleOwner)
        viewModel.routeMessage.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.removeObservers(viewLifecycleOwner)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = binding.composeView
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // remember, keyed on composeView, builds SettingsContent once per view and reuses it
            // across recompositions. Here this is the fragment, because setContent's lambda has no
            // receiver.
            val content = remember(composeView) { SettingsContent(this, composeView) }
            content()
        }
        applyWindowInsetTopAndBottom(view)

        viewModel.apply {

            // Inside apply, this refers to the view model, so the fragment must be named with
            // this@SettingsFragment.
            errorMessage.observe(viewLifecycleOwner, ChangeObserver(SettingsCallback(this@SettingsFragment, view, 0), 0))

        }

        // Using viewLifecycleOwner stops delivery once this view is destroyed; a recreated view
        // registers fresh observers in its own onViewCreated.
        viewModel.importMessage.observe(viewLifecycleOwner, ChangeObserver(SettingsCallback(this, view, 1), 1))

        viewModel.isLoading.observe(viewLifecycleOwner, ChangeObserver(SettingsCallback(this, view, 2), 2))

        viewModel.referralPopUp.showReferAFriendPopUp.observe(viewLifecycleOwner, ChangeObserver(SettingsCallback(this, view, 3), 3))

        // A new SettingsCallbacks is built for each emitted save result and invoked with that
        // value at once.
        viewModel.saveResult.observe(viewLifecycleOwner, ChangeObserver({ SettingsCallbacks(this, 2)(it) }, 4))

        viewModel.feedbackMessage.observe(viewLifecycleOwner, ChangeObserver(SettingsCallback(this, view, 4), 5))

        // Observe business logic results
        viewModel.routeMessage.observe(viewLifecycleOwner, SettingsIntentObserver(this, view, 0))

        viewModel.loadingState.observe(viewLifecycleOwner, SettingsIntentObserver(this, view, 1))

        viewModel.loadFromPreferences()
    }
}
