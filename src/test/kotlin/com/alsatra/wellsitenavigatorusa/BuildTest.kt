/*
 * Runs under Robolectric with a plain Application. It checks that the app-name string resolves to
 * its expected text and that two generated resource ids equal fixed values.
 */
package com.alsatra.wellsitenavigatorusa

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Checks the resources with a plain Application; StartTest covers the app's own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun appResourcesLoad() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Wellsite Navigator", app.getString(R.string.app_name))
        // These lines compare generated ids with literals, so any resource change that renumbers
        // those ids makes the test fail.
        assertEquals(0x7f120003, R.navigation.navigation_main)
        assertEquals(0x7f0b03ea, R.id.r_7f0b03ea)
    }
}
