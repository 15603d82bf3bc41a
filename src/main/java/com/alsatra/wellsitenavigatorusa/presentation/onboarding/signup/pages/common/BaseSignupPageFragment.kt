/*
 * Shares one SignupPagerViewModel among the sign-up pager's page fragments and ties each page's
 * view to that model's error, navigation and success events. The model is fetched in onCreate,
 * before any observer needs it. The error observer is attached in onCreateView, and the navigation
 * and success observers are attached in onViewCreated. All three are removed in onDestroyView, so
 * a page only reacts while its view exists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

abstract class BaseSignupPageFragment : BaseFragment() {
    lateinit var signupPagerViewModel: SignupPagerViewModel
    abstract val page: SignupPage

    /**
     * Subclasses may override this to pad a different view or skip insets; the default defers to
     * BaseFragment.
     */
    open fun applyBottomInset(view: View) {
        applyWindowInsetBottom(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the model to requireParentFragment gives every page of the pager the same
        // instance, and the call throws if the fragment has no parent.
        signupPagerViewModel =
            ViewModelProvider(requireParentFragment())[SignupPagerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        signupPagerViewModel.errorEvent.observe(
            viewLifecycleOwner,
            SignupFragmentObserver(this, 2)
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal is keyed by viewLifecycleOwner, so only this page's observers are dropped; other
        // pages sharing the model keep theirs.
        signupPagerViewModel.errorEvent.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.navigationEvent.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.successEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomInset(view)
        signupPagerViewModel.navigationEvent.observe(
            viewLifecycleOwner,
            SignupFragmentObserver(this, 0)
        )

        signupPagerViewModel.successEvent.observe(
            viewLifecycleOwner,
            SignupFragmentObserver(this, 1)
        )
    }
}
