package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Builds the navigation graph for the Maps host by registering the Maps destinations.
 */
class MapsNavGraphBuilder(
    val navController: NavHostController,
    val finish: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Gate 0 makes the callback simply run the given finish lambda, so the Maps destinations can
     * call it like any plain function.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.mapsDestinations(
            navController = navController,
            finish = finish,
        )
    }
}
