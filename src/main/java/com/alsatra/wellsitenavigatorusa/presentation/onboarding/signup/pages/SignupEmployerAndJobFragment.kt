package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.SignupPhoneBinding
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPage
import onboarding.signup.handlers.EmployerAndJobTextWatcher
import onboarding.signup.handlers.SignupEmployerAndJobClickListener
import helpers.FragmentHelper
import java.util.Locale
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

/**
 * Signup page for employer and job title input, and the role picked in the role sheet.
 */
class SignupEmployerAndJobFragment : BaseSignupPageFragment() {

    override val page = SignupPage.EMPLOYER_JOB

    private lateinit var activityViewModel: BaseActivityViewModel
    lateinit var binding: SignupPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Screens under 600dp tall get the window adjustment; for example 1200px at density 2.5 is
        // 480dp.
        if (requireContext().resources.displayMetrics.let { displayMetrics ->
                (displayMetrics.heightPixels / displayMetrics.density).toInt() < 600
            }) {
            FragmentHelper.adjustWindow(this)
        }

        val view = inflater.inflate(R.layout.signup_phone, container, false)
        binding = SignupPhoneBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        // Called unconditionally here, whether or not onCreateView applied it.
        FragmentHelper.adjustWindow(this)
        FragmentHelper.setWindowState(this, false)
        super.onDestroyView()
        // Runs after super.onDestroyView, while viewLifecycleOwner is still readable.
        signupPagerViewModel.selectedRole.removeObservers(viewLifecycleOwner)
        activityViewModel.recordingState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing ViewModel data
        // The selected role is shown in the role text, and an "other" role reveals its field.
        signupPagerViewModel.selectedRole.observe(viewLifecycleOwner) { role ->
            binding.roleText.setText(role?.id)
            // The comparison ignores case; a null role hides the extra field but keeps its space.
            if (role?.id?.lowercase() == "OTHER".lowercase()) binding.otherRoleView.isVisible = true
            else binding.otherRoleView.isInvisible = true
        }

        // The role sheet publishes its pick on the activity's view model; it becomes the page's
        // selected role, and no pick raises an error.
        activityViewModel.recordingState.observe(viewLifecycleOwner) { role ->
            // A null role means no role was chosen, so an error is raised and the employer is
            // cleared.
            if (role == null) {
                signupPagerViewModel.errorEvent.value = signupPagerViewModel.app.getString(2132083855)
                signupPagerViewModel.employer = null
            } else {
                signupPagerViewModel.selectedRole.value = role
                // Both sides are lowercased, so "other" in any case keeps the employer.
                if (role.id.lowercase(Locale.ROOT) != "OTHER".lowercase(Locale.ROOT)) {
                    signupPagerViewModel.employer = null
                }
            }
        }

        // Index 0 watches the employer field and 1 the job field; the listeners use 0 for continue
        // and 1 for skip.
        binding.employerInput.addEditTextWatcher(EmployerAndJobTextWatcher(this, 0))
        binding.jobInput.addTextChangedListener(EmployerAndJobTextWatcher(this, 1))
        binding.continueButton.setOnClickListener(SignupEmployerAndJobClickListener(this, 0))
        binding.skipButton.setOnClickListener(SignupEmployerAndJobClickListener(this, 1))
    }
}
