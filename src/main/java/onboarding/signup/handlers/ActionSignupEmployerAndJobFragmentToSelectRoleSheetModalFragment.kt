/*
 * Builds the navigation from the employer-and-job page to the role selection sheet, putting the
 * roles array and the previous role string into the argument bundle.
 */
package onboarding.signup.handlers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role

data class ActionSignupEmployerAndJobFragmentToSelectRoleSheetModalFragment(val jobsList: Array<Role>, val previousRole: String?) :
    NavDirections {

    override val actionId: Int get() {
        return R.id.action_signupEmployerAndJobFragment_to_signupSelectRoleSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("jobsList", this.jobsList)
        // A null previous role is still written under its key rather than left out.
        result.putString("previousRole", this.previousRole)
        return result
    }

}
