/*
 * Shows a bottom sheet listing the roles passed in its navigation arguments, with any earlier
 * choice preselected. When the user confirms, it writes the chosen role to the activity-scoped
 * view model and closes. Both view models are fetched in onCreate, so they exist before
 * onViewCreated wires up the list and the button.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.RolesAdapter
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPagerViewModel
import app.databinding.SelectRoleSheetModalFragmentBinding

/**
 * Needed because systemWindowInsetBottom, read below, is deprecated in the platform window-insets
 * API.
 */
@Suppress("DEPRECATION")
class SelectRoleSheetModalFragment : BottomSheetModalFragment<SelectRoleSheetModalFragmentBinding>() {

    /**
     * Built lazily from the fragment's arguments by SelectRoleSheetModalFragmentArgs.fromBundle,
     * which throws if either key is missing.
     */
    private val args by navArgs<SelectRoleSheetModalFragmentArgs>()

    private lateinit var viewModel: SignupPagerViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectRoleSheetModalFragmentBinding
        get() = SelectRoleSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[SignupPagerViewModel::class.java]
        // Scoped to the activity, so the value written on confirm outlives this sheet and can be
        // read by any screen of the same activity that observes recordingState.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // keep the content above the bottom system window inset
            view.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
                v.setPaddingRelative(
                    v.paddingStart,
                    v.paddingTop,
                    v.paddingEnd,
                    windowInsets.systemWindowInsetBottom + initialPadding.bottom
                )
            }

            // A new adapter is made for each view creation, so any selection lives only as long as
            // this view.
            val roleAdapter = RolesAdapter()

            // activate recycler view of items to select from
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = roleAdapter

            // load previously selected role
            if (!args.previousRole.isNullOrEmpty()) {
                // An empty previousRole string is treated the same as null, meaning no
                // preselection; the !! only runs after the null check above.
                roleAdapter.submitList(args.jobsList.toList(), args.previousRole!!)
            } else {
                roleAdapter.submitList(args.jobsList.toList())
            }

            // set up confirmation click listener
            selectConfirmButton.setOnClickListener {
                // The role is written before navigateUp, so it is already in place when this sheet
                // is popped.
                activityViewModel.recordingState.value = roleAdapter.getSelectedRole()
                findNavController().navigateUp()
            }
        }
    }
}
