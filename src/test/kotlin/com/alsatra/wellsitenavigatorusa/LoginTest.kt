package com.alsatra.wellsitenavigatorusa

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.ActivityComponent
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelFactoryHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.DoRegularLogin
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.EmailChanged
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.PasswordChanged
import com.alsatra.wellsitenavigatorusa.shell.tapLinkWhileRunning
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The login job: the login screen's view model, as the app's DI graph builds it, against the backend stand-in; SSO (J03) from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val launched = AppStarts()

    @Before
    fun startApp() = startLikeTheSystem()

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests().apply { backend.addUser("driver@example.com", "secret12", "Dana", "Driver") }
        private val backend get() = server.backend
    }

    private fun loginWith(email: String, password: String): LoginViewModelV2 {
        val app = RuntimeEnvironment.getApplication() as WellsiteApplication
        val viewModel = (app.generatedComponent() as ApplicationComponentImpl).let { ViewModelFactoryHolder(it, ActivityComponent(it), SavedStateHandle()) }
            .provider3.get() as LoginViewModelV2
        viewModel.onEvent(EmailChanged(email))
        viewModel.onEvent(PasswordChanged(password))
        viewModel.onEvent(DoRegularLogin(email, password))
        Ui.waitFor { viewModel.stateFlow.value.let { it.loginResult != null || it.error != null } }
        Ui.idle()
        return viewModel
    }

    private fun storedToken(): String? = RuntimeEnvironment.getApplication()
        .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString("key_access_token", null)

    /** Signs in with SSO from the onboarding screen up to the identity provider's page; gives the activity and the link back to the app. */
    private fun ssoReturnLink(email: String): Pair<MainActivity, Uri> {
        backend.addSsoDomain("sso.example")
        val app = RuntimeEnvironment.getApplication()
        val a = launched.launch()
        Ui.click(a, app.getString(R.string.onboarding_log_in))
        Ui.click(a, app.getString(R.string.login_sso))
        Ui.typeCompose(a, "", email)
        Ui.click(a, app.getString(R.string.sauth_sso_continue_button))
        var tab: Intent? = null
        Ui.waitFor(a) { tab = tab ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; tab != null }
        // The Custom Tab shows the identity provider's page, which sends the browser back to the app's redirect URI.
        val page = (URL(tab!!.dataString).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        return a to Uri.parse(page.getHeaderField("Location"))
    }

    @Test
    fun loginStoresTheSessionToken() {
        val viewModel = loginWith("driver@example.com", "secret12")
        assertNotNull(viewModel.stateFlow.value.toString() + backend.requests.map { it.path + " " + it.status }, viewModel.stateFlow.value.loginResult)
        assertEquals(viewModel.stateFlow.value.loginResult!!.data.sessionToken, storedToken())
    }

    @Test
    fun theSsoReturnLinkSignsInOnlyWithTheStateItWasSentWith() {
        val (a, back) = ssoReturnLink("dana@sso.example")
        val forged = back.buildUpon().clearQuery().appendQueryParameter("code", back.getQueryParameter("code")).appendQueryParameter("state", "forged").build()
        tapLinkWhileRunning(launched.last(), forged)
        // No sign-in starts: the login screen is not opened with the link's code.
        assertTrue(Ui.mainNav(a).currentBackStack.value.none { it.arguments?.getString("ssoCode") != null })
        tapLinkWhileRunning(launched.last(), back)
        Ui.waitFor(a) { Ui.mainNav(a).currentBackStack.value.any { it.destination.id == R.id.wellsiteScreen } }
        assertEquals(backend.store.userByEmail("dana@sso.example")!!.id, backend.store.tokens[storedToken()])
        assertEquals(listOf(200), backend.requestsSoFar().filter { it.path == "v3/sso/mobile/login" }.map { it.status })
    }

    @Test
    fun aRefusedSsoCodeShowsTheErrorAndEndsTheWait() {
        val (a, back) = ssoReturnLink("erin@sso.example")
        // The code has expired by the time the driver is back in the app: the server refuses it.
        backend.store.ssoCodes.remove(back.getQueryParameter("code"))
        try {
            tapLinkWhileRunning(launched.last(), back)
            // The refusal reaches the screen after the backend answers, on the app's own threads.
            Ui.waitFor(a) { backend.requestsSoFar().any { it.path == "v3/sso/mobile/login" } && ShadowToast.getTextOfLatestToast() != null }
            Ui.idle()
            // The refusal is shown and the loading spinner goes away, so the driver can try again.
            assertEquals("The sign-in code is not valid", ShadowToast.getTextOfLatestToast())
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
            assertNull(storedToken())
        } finally {
            // The class shares one backend: the refused call leaves its log, so the other SSO test counts only its own.
            synchronized(backend.store) { backend.requests.removeAll { it.path == "v3/sso/mobile/login" } }
        }
    }

    @Test
    fun wrongPasswordShowsAnErrorAndStoresNoToken() {
        val viewModel = loginWith("driver@example.com", "wrong-password")
        assertNotNull(viewModel.stateFlow.value.error)
        assertNull(storedToken())
    }
}
