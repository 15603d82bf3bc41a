/*
 * Supplies the Compose content of the more options sheet, plus a callback that takes a menu item
 * and a host fragment. classId 0 wraps the content in the main theme and renders the classId 1
 * form inside it. That form builds two TabsFragmentAction handlers and passes them to
 * MoreOptionsContent. Any other classId renders nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.view.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.R
import moreoptions.MoreOptionsContent
import app.darkmode.DarkModeTheme

class TabsComposeLambda(
    val fragment: TabsFragment,
    val classId: Int
) : (MenuItem, NavHostFragment) -> Unit {

    @Composable
    fun Content() {
        when (classId) {
            0 -> DarkModeTheme.MainTheme(false) {
                TabsComposeLambda(fragment, 1).Content()
            }
            1 -> {
                // remember keyed on fragment keeps the same action objects across recompositions
                // and rebuilds them only when the fragment changes.
                val firstAction = remember(fragment) { TabsFragmentAction(fragment, 0) }
                val secondAction = remember(fragment) { TabsFragmentAction(fragment, 1) }
                MoreOptionsContent(null, firstAction, secondAction)
            }
        }
    }

    override fun invoke(item: MenuItem, selectedFragment: NavHostFragment) {
        // Only the More item drops a pending tab; other items leave the fragment untouched.
        if (item.itemId == R.id.morecardFragment) {
            if (fragment.pendingTab != null) {
                fragment.pendingTab = null
            }
        }
    }
}
