package com.alsatra.wellsitenavigatorusa.shell

import android.content.Context
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The tabs shell's jobs from a start with a stored session: the subscription status the map asks for. */
@RunWith(RobolectricTestRunner::class)
class TabsShellJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private var launched: ActivityController<MainActivity>? = null
    private var userId = 0

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        userId = backend.addUser(EMAIL, "secret1")
    }

    @After
    fun leaveApp() {
        launched?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        closeAppDatabase()
    }

    companion object {
        private const val EMAIL = "driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    private fun openApp(): MainActivity {
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.idle()
        return launched!!.get()
    }

    @Test
    fun theMapAsksForThePlanSoOneBoughtAfterSignInCountsAndALapsedOneNoLonger() {
        // Signed in without a plan; the plan is bought afterwards (on the web, say).
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putBoolean("key_is_subscription_active_by_backend", false).commit()
        backend.setActivePlan(EMAIL, true)
        val activity = openApp()
        Ui.click(activity, app.getString(2132083320))
        Ui.waitFor { prefs.getBoolean("key_is_subscription_active_by_backend", false) }
        assertEquals(userId, backend.requests.last { it.path == "v2/user/subscriptionStatus" }.userId)

        // The plan lapses: the next time the map shows, the answer is asked for again.
        backend.setActivePlan(EMAIL, false)
        launched!!.pause().resume()
        Ui.waitFor { !prefs.getBoolean("key_is_subscription_active_by_backend", true) }
    }
}
