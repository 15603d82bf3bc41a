/*
 * Sends each observed LiveData value to one of eight handlers chosen by observerType. Each handler
 * casts target to a specific Compose state, activity or fragment and acts on the value. Types 0 to
 * 6 map to fixed handlers, and any other number, including negatives, falls to the role handler.
 * Navigation handlers expect NavDirections, type 4 expects a Boolean and the default expects a
 * nullable Role. A target or value of the wrong type throws ClassCastException at the cast. The
 * observer keeps no state beyond the two constructor values.
 */
package app.observers

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.presentation.map.layers.LayerDescriptionFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.ActionRoutePlanFragmentToRecordNavigationFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupCheckEmailFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupEmployerAndJobFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsFragment
import java.util.Locale
import appcontext.AppContextProvider
import androidx.navigation.fragment.NavHostFragment as Navigation
import androidx.navigation.NavDirections

// observerType selects which target the observed value is delivered to
class FragmentLiveDataObserver(
    val target: Any,
    val observerType: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The handler is picked again on every change, so observerType must match the target's
        // type for the observer's whole lifetime.
        when (observerType) {
            0 -> onChangedA(value)
            1 -> onChangedB(value)
            2 -> onChangedC(value)
            3 -> onChangedD(value)
            4 -> onChangedE(value)
            5 -> onChangedF(value)
            6 -> onChangedG(value)
            else -> onChangedH(value)
        }
    }

    /**
     * The value is stored unchanged, which lets Compose recompose on each emission, null included.
     */
    private fun onChangedA(value: Any?) {
        (target as MutableState<Any?>).value = value
    }

    /**
     * The emitted value is ignored, so any emission, even null, dismisses the dialog.
     */
    private fun onChangedB(value: Any?) {
        val mainActivity = target as MainActivity
        mainActivity.dismissInstallingDialog()
    }

    private fun onChangedC(value: Any?) {
        val navDirections = value as NavDirections
        val fragment = target as RoutePlanFragment
        val navController = Navigation.findNavController(fragment)
        navController.navigate(navDirections)
    }

    /**
     * It pops back instead of navigating only when the fragment's arguments hold alreadyRouting
     * true and the value equals a fresh ActionRoutePlanFragmentToRecordNavigationFragment
     * instance. Missing arguments or a missing key leave cond null or false, so it navigates.
     */
    private fun onChangedD(value: Any?) {
        val navDirections = value as NavDirections
        val fragment = target as RecordRoutePlanFragment
        val bundle = fragment.arguments
        var cond = bundle?.getBoolean("alreadyRouting")
        val navController = value == ActionRoutePlanFragmentToRecordNavigationFragment()
        if (cond == true && navController) {
            val navController2 = Navigation.findNavController(fragment)
            navController2.popBackStack()
        } else {
            val navController2 = Navigation.findNavController(fragment)
            navController2.navigate(navDirections)
        }
    }

    private fun onChangedE(value: Any?) {
        val showSecondaryView = (value as Boolean)
        val fragment = target as TabsFragment
        if (showSecondaryView) {
            // The bar is shown only while secondary views are enabled, but a false value hides the
            // sheet whatever that flag is.
            if (!fragment.activityViewModel.secondaryViewDisabled) {
                fragment.binding.flBottomNavigationTopBar.visibility = View.VISIBLE
                fragment.activityViewModel.secondaryViewShown = true
            }
        } else {
            fragment.hideMoreOptionsSheet()
        }
    }

    private fun onChangedF(value: Any?) {
        val navDirection = value as NavDirections
        val navController = target as LayerDescriptionFragment
        Navigation.findNavController(navController).navigate(navDirection)
    }

    /**
     * The nav controller is looked up from the hosting activity, not from the fragment as the
     * other navigation handlers do.
     */
    private fun onChangedG(value: Any?) {
        val navDirection = value as NavDirections
        val lifecycleOwner = (target as SignupCheckEmailFragment).requireActivity()
        AppContextProvider.findNavController(lifecycleOwner).navigate(navDirection)
    }

    private fun onChangedH(value: Any?) {
        val role = value as Role?
        val signupPagerViewModel = (target as SignupEmployerAndJobFragment).signupPagerViewModel
        // A null role reports the string resource as an error and clears the employer.
        if (role == null) {
            val errorMessage = signupPagerViewModel.app.getString(2132083855)
            signupPagerViewModel.errorEvent.value = errorMessage
            signupPagerViewModel.employer = null
        } else {
            signupPagerViewModel.selectedRole.value = role
            val roleId = role.id
            // Both sides are lowercased, so "Other" becomes "other", matches, and keeps the
            // employer. Any other id, for example "driver", clears it.
            if (roleId.lowercase(Locale.ROOT) != "OTHER".lowercase(Locale.ROOT)) {
                signupPagerViewModel.employer = null
            }
        }
    }
}
