/*
 * Shows the check-email page after signup and then leaves onboarding for MainActivity. Either a
 * tap on the continue button or any value from the view model's events finishes this activity and
 * those below it with the same affinity, then starts MainActivity.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentSignupCheckEmailBinding as TitleBinding
import com.alsatra.wellsitenavigatorusa.R
import android.content.Intent
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

class SignupCheckEmailFragment : BaseFragment() {

    private lateinit var viewModel: SignupCheckEmailViewModel
    private lateinit var binding: TitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its events stream lasts only as long as
        // the page.
        viewModel = ViewModelProvider(this).get(SignupCheckEmailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_signup_check_email, container, false)
        binding = TitleBinding.bind(view)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the observers tied to the view lifecycle that is ending.
        viewModel.events.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetBottom(view)

        binding.continueButton.setOnClickListener {
            // Because the onboarding activities are finished, pressing back from MainActivity does
            // not return to them.
            requireActivity().finishAffinity()
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }

        viewModel.events.observe(viewLifecycleOwner) {
            // The observer is removed before navigating, so a second event cannot launch
            // MainActivity again.
            viewModel.events.removeObservers(viewLifecycleOwner)
            requireActivity().finishAffinity()
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }
    }
}
