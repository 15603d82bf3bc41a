/*
 * Hosts the route list screen: it creates the screen's state holders, ties a lifecycle observer to
 * the current owner, registers an activity-result launcher and hands all of it to
 * RouteListContent. The holders are passed down as MutableState objects, so the content reads and
 * writes the same instances across recompositions.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary as RouteListData
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import locals.LocalScreenState
import locals.ScreenStateDefaults

/**
 * viewModel defaults to a Hilt instance from the current ViewModelStoreOwner, so it outlives
 * recomposition of this function.
 */
@Composable
fun RouteListScreen(
    navController: NavController,
    viewModel: RouteListViewModel = hiltViewModel(),
    navigateToSplashScreen: Boolean
) {
    val context = LocalContext.current
    // Each holder is remembered once per composition and starts null or false; writes from
    // RouteListContent recompose whatever reads them.
    val singleSelectedRoute: MutableState<RouteListData?> = remember { mutableStateOf(null) }
    val isRouteDeleted = remember { mutableStateOf(false) }
    val isSearchBarVisible = remember { mutableStateOf(false) }
    val targetItemIndex: MutableState<Int?> = remember { mutableStateOf(null) }
    val companyButtonId: MutableState<Int?> = remember { mutableStateOf(null) }
    val menuClick = remember { mutableStateOf(false) }
    val selectedFolder: MutableState<RouteFolder?> = remember { mutableStateOf(null) }

    // Two independent scroll states; rememberLazyListState saves its position, so both survive
    // recomposition and configuration changes.
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val filterChipsListState = rememberLazyListState()
    val screenState = remember { mutableStateOf(ScreenStateDefaults.Initial) }

    val lifeCycleActivity = LocalLifecycleOwner.current
    // Keyed on the owner: a new owner disposes this effect, removing the old observer before a new
    // one is added.
    DisposableEffect(lifeCycleActivity) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // The view model holds no cursor of its own: its paged lists go with its scope.
                        Unit
                    }

                    else -> Unit
                }
            }
        }
        lifeCycleActivity.lifecycle.addObserver(observer)
        onDispose { lifeCycleActivity.lifecycle.removeObserver(observer) }
    }
    // When the started activity returns, the view model is asked to show the share-success banner;
    // the result itself is not read.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.showShareSuccessfulBanner()
    }
    // screenState is both provided as LocalScreenState and passed directly, so nested composables
    // share one MutableState.
    CompositionLocalProvider(LocalScreenState provides screenState) {
        RouteListContent(
            navigateToSplashScreen,
            viewModel,
            menuClick,
            screenState,
            context,
            launcher,
            singleSelectedRoute,
            isRouteDeleted,
            isSearchBarVisible,
            companyButtonId,
            targetItemIndex,
            selectedFolder,
            navController,
            filterChipsListState,
            lazyListState
        )
    }
}
