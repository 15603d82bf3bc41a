/*
 * Handles taps on the account settings screens, with clickKind deciding which action runs and
 * which fragment type the stored fragment is cast to. Kind 0 asks the roles view model to make its
 * settings call. Kind 1 opens the role-selection sheet with the loaded roles and the current
 * selection. Any other kind submits a password change when both password checks pass, or shows a
 * toast when the new password fails its check. Pairing a kind with the wrong fragment type throws
 * ClassCastException at the cast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.os.Build
import android.view.View
import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

class RoleClickListener(
    val fragment: BaseFragment,
    val clickKind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickKind) {
            // 0 = switch role
            // 1 = select role
            // other = change password
            0 -> {
                val fragment = fragment as SettingsChangeRolesFragment
                val viewModel = fragment.viewModel
                viewModel.settingsAPICall()
            }

            1 -> {
                val fragment = fragment as SettingsChangeRolesFragment
                val viewModel = fragment.viewModel
                // If no roles have been loaded yet, this gives an empty list, so the sheet still
                // opens with no choices.
                val roles = viewModel.roles ?: listOf()
                val role = viewModel.selectedRole.value?.id
                val action = ActionSettingsChangeRolesToSelectRoleSheet(
                        roles.toTypedArray(),
                        role
                    )
                // The action goes straight to the fragment's navigation controller.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action)
            }

            else -> {
                val fragment = fragment as SettingsChangePasswordFragment
                val binding = fragment.binding
                val viewModel = fragment.viewModel
                // A validity LiveData that has no value yet counts as invalid, so nothing is sent
                // until both checks have posted true.
                val isOldPasswordValid = viewModel.oldPasswordValid.value ?: false
                val isNewPasswordValid = viewModel.newPasswordValid.value ?: false
                // When only the old password is invalid, neither branch runs, so the tap sends
                // nothing and shows no message.
                if (isNewPasswordValid && isOldPasswordValid) {
                    viewModel.changePasswordAPICall(
                        (binding.editText as WellsiteEditText).text.toString(),
                        (binding.toolbar as WellsiteEditText).text.toString(),
                        (binding.recyclerView as WellsiteEditText).text.toString()
                    )
                } else if (!isNewPasswordValid) {
                    val message = fragment.getString(R.string.password_doesnt_match_validations)
                    val context = fragment.requireContext()
                    // mainExecutor exists only from API 28, so on older devices the message is
                    // shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        context.mainExecutor.execute {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
