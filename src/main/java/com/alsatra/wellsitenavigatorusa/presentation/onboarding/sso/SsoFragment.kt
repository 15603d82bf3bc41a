package com.alsatra.wellsitenavigatorusa.presentation.onboarding.sso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeContainerBinding
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOBottomSheetUI
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SsoFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: ComposeContainerBinding

    // Style resource used for the bottom sheet dialog
    override fun getTheme(): Int = 2132148513

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's layoutInflater rather than the inflater argument, and does
        // not attach to container.
        binding = ComposeContainerBinding.inflateCompose(layoutInflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated is not called; the Compose content is set once per created view.
        binding.composeView.apply {
            setContent {
                SSOBottomSheetUI(onDismiss = { dismiss() })
            }
        }
    }
}
