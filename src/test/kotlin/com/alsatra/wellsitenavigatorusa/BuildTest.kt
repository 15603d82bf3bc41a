package com.alsatra.wellsitenavigatorusa

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun appResourcesLoad() {
        assertEquals("Wellsite Navigator", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
