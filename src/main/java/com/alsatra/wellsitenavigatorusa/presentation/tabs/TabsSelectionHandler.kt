/*
 * Reacts to bottom navigation choices on the tabs screen. classId 0 handles a menu item and
 * returns whether the selection is taken; any other classId records a chosen tab. Picking More
 * either rebuilds the More screen for a pending tab or toggles a bottom sheet. That sheet draws
 * its Compose content from TabsComposeLambda and sits above a dimming overlay, which closes it
 * through clearMoreOptionsState on a tap or a TabsSwipeListener fling. Choosing a tab stores it in
 * the view model, then clears the sheet or the progress indicator where that tab calls for it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsatra.wellsitenavigatorusa.R

class TabsSelectionHandler(
    val fragment: TabsFragment,
    val classId: Int
) : (Any?) -> Any {

    /**
     * A value of the wrong type for classId throws ClassCastException; the Tabs path returns Unit
     * so it fits the Any result.
     */
    override fun invoke(value: Any?): Any = when (classId) {
        0 -> invoke(value as MenuItem)
        else -> {
            invoke(value as Tabs)
            Unit
        }
    }

    fun invoke(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.morecardFragment) {
            // A pending tab takes priority over the sheet: the More screen is rebuilt for it and
            // the selection is taken.
            val pendingTab = fragment.pendingTab
            if (pendingTab != null) {
                fragment.recreateMoreFragment(pendingTab)
                return true
            }
            val currentLabelView = fragment.binding.rlMoreOptionsBottomSheet
            // Tapping More while the sheet is already visible closes it, so repeated taps toggle
            // the sheet.
            if (currentLabelView != null && currentLabelView.visibility != View.VISIBLE) {
                try {
                    if (!fragment.isAdded || fragment.context == null) {
                        Log.w(fragment.logTag, "Cannot show more options bottom sheet - fragment not attached")
                        return false
                    }
                    val labelView = fragment.binding.rlMoreOptionsBottomSheet
                    val primaryView: View = fragment.binding.rlGenericProgressBar
                    // If the sheet has no ComposeView with this id, it still opens with whatever
                    // content it already holds.
                    val composeView = labelView.findViewById<ComposeView>(R.id.moreMenuComposeView)
                    if (composeView != null) {
                        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        composeView.setContent {
                            TabsComposeLambda(fragment, 0).Content()
                        }
                    }
                    try {
                        val item = fragment.binding.tabBottomNavigationView
                            .menu
                            .findItem(R.id.morecardFragment)
                        if (item != null) {
                            item.setIcon(R.drawable.ic_drawer_menu)
                        }
                    } catch (e: Exception) {
                        Log.w(fragment.logTag, "Unable to reset More icon", e)
                    }
                    primaryView.visibility = View.VISIBLE
                    primaryView.alpha = 0f
                    primaryView.animate().alpha(1f).setDuration(200L).start()
                    primaryView.setOnClickListener { fragment.clearMoreOptionsState() }
                    // Swiping down on the dimmed area closes the sheet.
                    val gestureDetector = GestureDetector(fragment.requireContext(), TabsSwipeListener(fragment))
                    // Returning false lets the view's own touch handling run, so the tap listener
                    // above still fires while the detector watches for flings.
                    primaryView.setOnTouchListener { _, event ->
                        gestureDetector.onTouchEvent(event)
                        false
                    }
                    labelView.visibility = View.VISIBLE
                    // The sheet starts one full height below its resting place, say 400 px, and
                    // animates to 0 over 250 ms; a sheet not yet measured has height 0 and simply
                    // appears.
                    labelView.translationY = labelView.height.toFloat()
                    labelView.animate().translationY(0f).setDuration(250L).start()
                } catch (e: Exception) {
                    Log.e(fragment.logTag, "Error showing more options bottom sheet", e)
                }
            } else {
                fragment.clearMoreOptionsState()
            }
            // Both sheet paths return false, unlike every other path here, so the More item itself
            // is not reported as selected.
            return false
        }
        return true
    }

    fun invoke(tab: Tabs) {
        fragment.viewModel.selectedTab = tab
        // Leaving for any tab but MORE closes the sheet.
        if (tab != Tabs.MORE) {
            fragment.clearMoreOptionsState()
        }
        // Only MAP and SEARCH keep the activity's progress indicator; every other tab hides it.
        if (tab != Tabs.MAP && tab != Tabs.SEARCH) {
            fragment.activityViewModel.hideProgress()
        }
    }
}
