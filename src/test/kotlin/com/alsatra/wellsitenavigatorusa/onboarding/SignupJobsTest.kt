/*
 * Drives both sign-up flows through the launched activity under Robolectric, typing into fields,
 * pressing buttons and checking the navigation destination after each step. The type and press
 * helpers wait for the UI to go idle before the next check. refused also asserts the latest toast
 * and that the page did not change. Outcomes are checked against the user stored on the backend,
 * which a class rule holds for all tests, and the access token saved in the app's preferences.
 */
package com.alsatra.wellsitenavigatorusa.onboarding

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import com.alsatra.wellsitenavigatorusa.AppStarts
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.shell.appLink
import com.alsatra.wellsitenavigatorusa.shell.openLink
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Sign-up (J04): the sign-up pages and the start-trial sign-up, from the onboarding chooser to an account on the backend. */
@RunWith(RobolectricTestRunner::class)
class SignupJobsTest {
    /**
     * Read on each access, because each test gets its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file where the tests expect the signed-in session token to appear.
     */
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    @get:Rule val launched = AppStarts()

    @Before
    fun startApp() {
        startLikeTheSystem()
        // The backend outlives each test, so the role is added only when no earlier test has added
        // it. The employer-and-job page later picks it by its "Truck driver" title.
        if (backend.store.roles.none { it.id == "DRIVER" }) backend.addRole("DRIVER", "Truck driver")
    }

    @Test
    fun theSignupPagesCreateTheAccountAndOpenTheTabs() {
        // a is reassigned later, when the confirmation link opens the activity again.
        var a = launched.launch()
        Ui.click(a, app.getString(R.string.onboarding_sign_up))

        // The e-mail page: an address of no e-mail's form is not sent.
        type(a, R.id.sign_up_email_input, "new.driver@")
        press(a, R.id.sign_up_button)
        assertEquals(R.id.emailSignUpScreen, Ui.destination(a))
        type(a, R.id.sign_up_email_input, EMAIL)
        press(a, R.id.sign_up_button)
        // Waits for the request to finish and the check-email page to show.
        Ui.waitFor { Ui.destination(a) == R.id.signupCheckEmailFragment }
        assertTrue(backend.store.sentEmails.any { it.to == EMAIL })
        press(a, R.id.continue_button)

        // The e-mail's confirmation link opens the password page.
        a = openLink(launched, appLink("navigateTo" to "confirm_email", "email" to EMAIL))
        Ui.waitFor { Ui.destination(a) == R.id.signupPasswordFragment }
        type(a, R.id.sign_up_password_input, "abc")
        // A three-character password is refused with a toast, and the page stays.
        refused(a, R.id.sign_up_password_next_button, "Password not valid")
        type(a, R.id.sign_up_password_input, "secret1")
        press(a, R.id.sign_up_password_next_button)

        assertEquals(R.id.signupNamesFragment, Ui.destination(a))
        refused(a, R.id.submit_button, "Please fill first name and last name inputs")
        type(a, R.id.first_input, "Dana")
        type(a, R.id.second_input, "Driver")
        press(a, R.id.submit_button)

        assertEquals(R.id.signupPhoneFragment, Ui.destination(a))
        type(a, R.id.wellsite_edit_text, "12")
        // A two-digit phone number is refused, and the expected toast text is read from the
        // resource with that id.
        refused(a, R.id.first_button, app.getString(2132083489))
        type(a, R.id.wellsite_edit_text, "5551234567")
        press(a, R.id.second_button)
        // Picks "Other" in the list the second button shows, then fills in the text field it asks
        // for before continuing.
        Ui.click(a, "Other")
        press(a, R.id.button)
        type(a, R.id.edit_text, "A friend")
        press(a, R.id.first_button)

        assertEquals(R.id.signupEmployerAndJobFragment, Ui.destination(a))
        // Skipping before any employer or job is chosen is refused.
        refused(a, R.id.skip_button, app.getString(2132083855))
        press(a, R.id.continue_button)
        Ui.click(a, "Truck driver")
        press(a, R.id.select_confirm_button)
        // Once the role is chosen, skipping moves on to the states page.
        press(a, R.id.skip_button)

        assertEquals(R.id.signupStatesFragment, Ui.destination(a))
        refused(a, R.id.action_button, app.getString(R.string.you_must_select_a_state))
        Ui.click(a, "Arkansas")
        press(a, R.id.action_button)

        // Waits until both the account exists on the backend and the app holds a token.
        Ui.waitFor(a) { backend.store.users.any { it.email == EMAIL } && prefs.getString("key_access_token", null) != null }
        val user = backend.store.users.single { it.email == EMAIL }
        assertEquals(listOf("Dana", "Driver", "5551234567", "secret1"), listOf(user.firstName, user.lastName, user.phoneNumber, user.password))
        // The chosen state is stored by its code, so Arkansas becomes "AR".
        assertEquals(listOf("AR"), user.stateIds)
        assertEquals(listOf("DRIVER"), user.roles.map { it.id })
        // Signed in on the tabs shell, where the new user meets the paywall (the subscription gate).
        Ui.waitFor(a) { Ui.mainNav(a).currentBackStack.value.any { it.destination.id == R.id.wellsiteScreen } && Ui.destination(a) == R.id.choosePlanSheetModal }
    }

    @Test
    fun theStartTrialSignupCreatesTheAccountBehindTheSubscriptionGate() {
        val a = launched.launch()
        Ui.click(a, app.getString(R.string.onboarding_log_in))
        press(a, R.id.login_sign_up_button)
        assertEquals(R.id.startTrialSignupFragment, Ui.destination(a))

        // Leaving the e-mail field checks it.
        type(a, R.id.auth_email, "trial@")
        // Focusing the e-mail field and then the password field makes the e-mail field lose focus,
        // which runs its check.
        field(a, R.id.auth_email).requestFocus()
        field(a, R.id.auth_password).requestFocus()
        Ui.idle()
        assertEquals(app.getString(R.string.err_invalid_email), (a.findViewById<WellsiteEditText>(R.id.auth_email)).errorText.toString())

        type(a, R.id.auth_email, TRIAL_EMAIL)
        type(a, R.id.auth_password, "secret1")
        press(a, R.id.continue_btn)
        Ui.waitFor(a) { backend.store.users.any { it.email == TRIAL_EMAIL } && Ui.destination(a) == R.id.choosePlanSheetModal }
        // The saved token maps on the backend to the new user's id, so the app holds this
        // account's session.
        assertEquals(backend.store.users.single { it.email == TRIAL_EMAIL }.id, backend.store.tokens[prefs.getString("key_access_token", null)])
    }

    /** Types into the page's field: a WellsiteEditText's own edit field, or a plain one. */
    private fun type(a: Activity, id: Int, text: String) {
        field(a, id).setText(text)
        Ui.idle()
    }

    private fun field(a: Activity, id: Int): EditText =
        a.findViewById<View>(id).let { if (it is WellsiteEditText) it.getChildAt(0) as EditText else it as EditText }

    /** Presses the shown view with [id], in the topmost window that shows one (a sheet before the page). */
    private fun press(a: Activity, id: Int) {
        // Windows are searched from the last root back, so a sheet over the page wins over a view
        // with the same id beneath it. Only shown views count.
        Ui.roots(a).asReversed().firstNotNullOfOrNull { root -> Ui.views(root).firstOrNull { it.id == id && it.isShown } }
            ?.performClick() ?: error("nothing shown as ${app.resources.getResourceEntryName(id)}\n" + Ui.dump(a))
        Ui.idle()
    }

    /** Presses [id] and the page stays, saying [message]. */
    private fun refused(a: MainActivity, id: Int, message: String) {
        val page = Ui.destination(a)
        press(a, id)
        // Compares only the latest toast's text.
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // The destination must be unchanged, meaning the refusal kept the user on the same page.
        assertEquals(page, Ui.destination(a))
    }

    companion object {
        private const val EMAIL = "new.driver@example.com"
        private const val TRIAL_EMAIL = "trial.driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
