/*
 * Shows the onboarding screen and wires its events. onCreate gets an OnboardingViewModel scoped to
 * this fragment. onCreateView registers a back handler, observes the view model's two event
 * streams with OnboardingObserver indices 0 and 1, inflates list_item and checks its child views
 * before building the binding. onViewCreated reads that binding to attach OnboardingClickListener
 * indices 0 and 1. onDestroyView undoes the registrations.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.extensions.requestApplyInsetsWhenAttached
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.ListItemBinding
import onboarding.OnboardingClickListener
import onboarding.OnboardingObserver
import androidx.viewbinding.ViewBindings

class OnboardingFragment : BaseFragment() {
    lateinit var backPressedCallback : OnBackPressedCallback

    lateinit var viewModel : OnboardingViewModel

    lateinit var binding: ListItemBinding

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Registered without a lifecycle owner, so it stays active until removed in onDestroyView.
        // A back press finishes the activity instead of popping the fragment.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback { requireActivity().finish() }

        viewModel.uiEvents.observe(viewLifecycleOwner, OnboardingObserver(this, 0))

        viewModel.navigationEvents.observe(viewLifecycleOwner, OnboardingObserver(this, 1))

        val root = inflater.inflate(R.layout.list_item, container, false)

        // Look up the required child views; a missing one is reported by its resource name.
        var missingId = 2131428448
        // missingId is set before each lookup, so when one returns null it holds that first absent
        // ID and the later lookups are skipped.
        val firstLayout = ViewBindings.findChildViewById(root, 2131428448) as ConstraintLayout?
        if (firstLayout != null) {
            missingId = 2131428449
            if ((ViewBindings.findChildViewById(root, 2131428449) as TextView?) != null) {
                missingId = 2131428450
                if ((ViewBindings.findChildViewById(root, 2131428450) as TextView?) != null) {
                    missingId = 2131428451
                    val secondLayout = ViewBindings.findChildViewById(root, 2131428451) as ConstraintLayout?
                    if (secondLayout != null) {
                        missingId = 2131428452
                        if ((ViewBindings.findChildViewById(root, 2131428452) as ImageView?) != null) {
                            // The inflated root itself must be a ConstraintLayout, or this cast
                            // throws.
                            val rootLayout = root as ConstraintLayout
                            binding = ListItemBinding(rootLayout, firstLayout, secondLayout, 0)
                            return rootLayout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name instead of
        // the numeric ID.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        backPressedCallback.remove()

        // The observers were bound to viewLifecycleOwner in onCreateView, so they are removed
        // through the same owner.
        viewModel.uiEvents.removeObservers(viewLifecycleOwner)

        viewModel.navigationEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView must have assigned binding first, since reading an unassigned lateinit
        // property throws.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsetsWhenAttached()
        applyWindowInsetBottom(view)
        binding.detailLayout.setOnClickListener(OnboardingClickListener(this, 0))
        binding.listLayout.setOnClickListener(OnboardingClickListener(this, 1))
    }

}
