/*
 * Presents the SSO sign-in screen as a Compose bottom sheet dialog. onCreateView inflates a
 * container binding that holds a ComposeView, and onViewCreated sets SSOBottomSheetUI as that
 * view's content. The fragment supplies its own Hilt component manager and a Hilt-wrapped view
 * model factory, so the sheet's content can obtain injected view models. Dismissal is delegated to
 * the composable through a callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.sso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ComposeContainerBinding
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOBottomSheetUI
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

@AndroidEntryPoint
class SsoFragment : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {
    // What Hilt's generated base gives an entry point: the fragment's component, so that the sheet's
    // view model comes from the app's view model factories.
    private val fragmentComponentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager(): FragmentComponentManager = fragmentComponentManager

    override fun generatedComponent(): Any = fragmentComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeContainerBinding

    // Style resource used for the bottom sheet dialog
    override fun getTheme(): Int = 2132148513

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeContainerBinding.inflateCompose(layoutInflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.composeView.apply {
            setContent {
                // Passing dismiss() lets the composable close the whole dialog rather than just
                // hiding its own content.
                SSOBottomSheetUI(onDismiss = { dismiss() })
            }
        }
    }
}
