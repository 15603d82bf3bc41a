package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.content.Intent
import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.common.extensions.NavHostExtensions
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each bottom item its own NavHostFragment, one per graph of [navGraphIds] in menu order,
 * tagged "bottomNavigation#index"; a graph's id is its menu item's id. Selecting an item attaches
 * its host and detaches the others; back from any tab returns to the first one.
 *
 * [onItemSelected] sees each pressed item first and may keep it from being selected (the More
 * item shows its sheet instead); on reselection it decides whether the tab goes back to its start.
 * [onTabChanged] and [onClearSheet] run on every selection, the latter also on reselection;
 * [onSelected] gets the item and its host once selected; [validateSubscription] checks access after
 * each switch and, when it lets through, [onSelectionDone] runs on the main thread.
 *
 * Returns the selected tab's controller and the back stack listener, which the caller removes.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    intent: Intent,
    onTabChanged: () -> Unit,
    onClearSheet: () -> Unit,
    validateSubscription: (() -> Unit) -> Unit,
    onItemSelected: (MenuItem) -> Boolean,
    onSelected: (MenuItem, NavHostFragment) -> Unit,
    onSelectionDone: () -> Unit,
): Pair<LiveData<NavController>, FragmentManager.OnBackStackChangedListener> {

    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = "bottomNavigation#$index"
        val navHostFragment = NavHostExtensions.getOrAddNavHostFragment(fragmentManager, fragmentTag, navGraphId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) {
            firstFragmentGraphId = graphId
        }
        graphIdToTagMap.put(graphId, fragmentTag)
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
        }
    }

    var selectedItemTag = graphIdToTagMap[selectedItemId]
    val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
    var isOnFirstFragment = selectedItemTag == firstFragmentTag

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved || !onItemSelected(item)) {
            false
        } else {
            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
            if (newlySelectedItemTag != null && selectedItemTag != newlySelectedItemTag) {
                onTabChanged()
                onClearSheet()
                // Back to the first tab's state, then the new tab goes on top of it.
                fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

                if (firstFragmentTag != newlySelectedItemTag) {
                    val transaction = fragmentManager.beginTransaction()
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment)
                    for (i in 0 until graphIdToTagMap.size()) {
                        val tag = graphIdToTagMap.valueAt(i)
                        if (tag != newlySelectedItemTag) {
                            fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
                        }
                    }
                    transaction.addToBackStack(firstFragmentTag)
                        .setReorderingAllowed(true)
                        .commit()
                }
                selectedItemTag = newlySelectedItemTag
                isOnFirstFragment = selectedItemTag == firstFragmentTag
                selectedNavController.value = selectedFragment.navController
                onSelected(item, selectedFragment)
                validateSubscription { post(onSelectionDone) }
                true
            } else {
                false
            }
        }
    }

    // Reselecting a tab closes the sheet and goes back to the tab's start screen.
    setOnItemReselectedListener { item ->
        if (!onItemSelected(item)) return@setOnItemReselectedListener
        onClearSheet()
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment?
        val navController = selectedFragment?.navController ?: return@setOnItemReselectedListener
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    // A deep link in the intent opens the tab whose graph handles it.
    navGraphIds.forEachIndexed { index, _ ->
        val navHostFragment = fragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment?
        if (navHostFragment != null && navHostFragment.navController.handleDeepLink(intent) &&
            selectedItemId != navHostFragment.navController.graph.id
        ) {
            selectedItemId = navHostFragment.navController.graph.id
        }
    }

    val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (!isOnFirstFragment && !fragmentManager.isOnBackStack(firstFragmentTag)) {
            selectedItemId = firstFragmentGraphId
        }
        // A controller left without a destination goes back to its graph's start.
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }
    fragmentManager.addOnBackStackChangedListener(backStackListener)

    return Pair(selectedNavController, backStackListener)
}

private fun FragmentManager.isOnBackStack(backStackName: String?): Boolean {
    for (index in 0 until backStackEntryCount) {
        if (getBackStackEntryAt(index).name == backStackName) {
            return true
        }
    }
    return false
}
