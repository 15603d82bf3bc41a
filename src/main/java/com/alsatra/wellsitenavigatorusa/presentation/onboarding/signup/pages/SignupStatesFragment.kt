/*
 * Lets the user pick states during signup from a list backed by UsStates.states. onCreate loads
 * that list into the view model's sourceOptions and builds the adapter once, so the adapter
 * outlives view recreation. The adapter's tap callback edits the view model's list of chosen state
 * ids. The view observes four view-model streams through StatesObserver with indices 0 to 3 and
 * attaches the adapter, a scroll listener and a divider.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.StatesAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map.StatesScrollListener
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPage
import app.databinding.ListBinding
import onboarding.signup.handlers.SignupNextClickListener
import onboarding.signup.handlers.StatesObserver
import usstates.UsStates

class SignupStatesFragment : BaseSignupPageFragment() {
    override val page = SignupPage.STATES
    lateinit var binding: ListBinding
    var dialog: Dialog? = null
    lateinit var adapter: StatesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set synchronously through value, so the list is in place before onCreateView starts
        // observing it.
        signupPagerViewModel.sourceOptions.value = UsStates.states
        adapter = StatesAdapter { position ->
            // The list starts with the "all states" row, so each state stands one past its index;
            // a state tapped again is dropped from the chosen states.
            val state = UsStates.states.getOrNull(position - 1)
            // Row 0 and any position past the end both give null and select every state; tapping
            // that row again keeps all of them instead of clearing.
            if (state == null) {
                // A new ArrayList replaces the old list, so later remove and add calls change a
                // mutable list of its own.
                signupPagerViewModel.states = ArrayList(UsStates.states.map { it.id })
            } else if (!signupPagerViewModel.states.remove(state.id)) {
                signupPagerViewModel.states.add(state.id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        signupPagerViewModel.sourceOptions.observe(viewLifecycleOwner, StatesObserver(this, 0))

        signupPagerViewModel.snackbarEvent.observe(viewLifecycleOwner, StatesObserver(this, 1))
        signupPagerViewModel.loading.observe(viewLifecycleOwner, StatesObserver(this, 2))
        signupPagerViewModel.errorEvent.observe(viewLifecycleOwner, StatesObserver(this, 3))

        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signupPagerViewModel.sourceOptions.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.snackbarEvent.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.loading.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.errorEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(StatesScrollListener(this, binding, 1))
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable comes back null.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.alsatra.wellsitenavigatorusa.R.drawable.divider_line,
            )!!,
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.button.setOnClickListener(SignupNextClickListener(this, 2))
    }

    override fun applyBottomInset(view: View) {
        // Ignores the passed view and insets binding.frameLayout instead, so binding must be set
        // before this runs.
        applyWindowInsetBottom(binding.frameLayout)
    }
}
