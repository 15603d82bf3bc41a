/*
 * Shows a bottom sheet asking whether to act on a routing target received as a navigation
 * argument. Both buttons close the sheet by navigating up. Confirm also publishes that target on
 * the activity-scoped view model, where code observing the activity can pick it up.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.AlreadyRoutingSheetModalFragmentBinding

class AlreadyRoutingSheetModalFragment : BottomSheetModalFragment<AlreadyRoutingSheetModalFragmentBinding>() {
    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> AlreadyRoutingSheetModalFragmentBinding
        get() = AlreadyRoutingSheetModalFragmentBinding::inflate
    private val args: AlreadyRoutingSheetModalFragmentArgs by navArgs()
    private lateinit var activityViewModel: BaseActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity rather than this fragment, so the value written
        // on confirm outlives the dismissed sheet.
        activityViewModel = run {
            val owner = requireActivity()
            ViewModelProvider(owner)[BaseActivityViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel only dismisses the sheet, and nothing is published.
        binding.cancelButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.confirmButton.setOnClickListener {
            findNavController().navigateUp()
            // Hand the routing target over to the activity
            activityViewModel.subscriptionState.value = args.alreadyRoutingData
        }
    }
}
