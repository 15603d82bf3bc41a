/*
 * Declares a suspending CoroutineScope extension that passes the RouteStateHolder and the constant
 * 14 to a_2.O.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.CoroutineScope
import l1.RouteStateHolder

suspend fun CoroutineScope.runComposeNavigationAction(navController: RouteStateHolder) {
    a_2.O(navController, 14)
}
