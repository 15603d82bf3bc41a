package onboarding

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.OnboardingFragment

/** Observers of the OnboardingViewModel event streams, selected by branch. */
class OnboardingObserver(
    val fragment: OnboardingFragment,
    val branch: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            // A UI event carries a message to show.
            0 -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
            // A navigation event carries the destination id.
            else -> (value as Int?)?.let { NavHostFragment.findNavController(fragment).navigate(it) }
        }
    }
}
