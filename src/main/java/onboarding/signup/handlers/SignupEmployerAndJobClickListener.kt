/*
 * Handles clicks on the employer-and-job page. Mode 0 posts a navigation event that opens the role
 * sheet with the view model's roles and the current role id. Any other mode checks the page's
 * input, then either moves the pager to this fragment's page or shows a long toast with a string
 * resource.
 */
package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import android.view.View
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupEmployerAndJobFragment

class SignupEmployerAndJobClickListener(val fragment: SignupEmployerAndJobFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                with(fragment) {
                    signupPagerViewModel.run {
                        // A null roles list becomes an empty array, so the sheet always receives
                        // an array; the id is null when no role is selected.
                        navigationEvent.setValue(
                            ActionSignupEmployerAndJobFragmentToSelectRoleSheetModalFragment(
                                roles?.toTypedArray() ?: arrayOf(), selectedRole.value?.id
                            )
                        )
                    }
                }
            }
            else -> {
                with(fragment) {
                    val roleId = signupPagerViewModel.selectedRole.value?.id
                    val employer = signupPagerViewModel.employer

                    // For the OTHER role, the typed employer must be non-blank, so "  " trims to
                    // empty and is rejected.
                    if (roleId == "OTHER") {
                        if (!employer?.trim().isNullOrEmpty()) {
                            signupPagerViewModel.navigateToPage(page)
                        } else {
                            // Both failure branches use the same string resource for their
                            // message.
                            val message = getString(2132083855)
                            val context = requireContext()
                            // The toast call takes the context's main executor, which only exists
                            // from API 28, so older devices show it directly.
                            if (Build.VERSION.SDK_INT >= 28) {
                                context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // Any other role only needs a non-blank role id; a null id also fails, so
                        // the page never advances without a selected role.
                        if (!roleId?.trim().isNullOrEmpty()) {
                            signupPagerViewModel.navigateToPage(page)
                        } else {
                            val message = getString(2132083855)
                            val context = requireContext()
                            if (Build.VERSION.SDK_INT >= 28) {
                                context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
