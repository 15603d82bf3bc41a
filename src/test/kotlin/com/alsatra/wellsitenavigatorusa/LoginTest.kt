package com.alsatra.wellsitenavigatorusa

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.common.application.ActivityComponent
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelFactoryHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.DoRegularLogin
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.EmailChanged
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.PasswordChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login job: the login screen's view model, as the app's DI graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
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

    @Test
    fun loginStoresTheSessionToken() {
        val viewModel = loginWith("driver@example.com", "secret12")
        assertNotNull(viewModel.stateFlow.value.toString() + backend.requests.map { it.path + " " + it.status }, viewModel.stateFlow.value.loginResult)
        assertEquals(viewModel.stateFlow.value.loginResult!!.data.sessionToken, storedToken())
    }

    @Test
    fun wrongPasswordShowsAnErrorAndStoresNoToken() {
        val viewModel = loginWith("driver@example.com", "wrong-password")
        assertNotNull(viewModel.stateFlow.value.error)
        assertNull(storedToken())
    }
}
