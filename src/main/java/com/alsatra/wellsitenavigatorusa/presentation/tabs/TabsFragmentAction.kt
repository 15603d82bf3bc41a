package com.alsatra.wellsitenavigatorusa.presentation.tabs

import androidx.navigation.NavDirections
import appcontext.AppContextProvider

/**
 * The More sheet's two actions; either closes the sheet first. Kind 0 takes a [Tabs] and opens
 * that screen in the More tab; any other kind takes [NavDirections] and navigates the main graph,
 * full screen over the tabs.
 */
class TabsFragmentAction(
    val fragment: TabsFragment,
    val kind: Int
) : (Any) -> Unit {

    override fun invoke(target: Any) {
        fragment.clearMoreOptionsState()
        when (kind) {
            0 -> fragment.navigateToMoreOption(target as Tabs)
            else -> AppContextProvider.findNavController(fragment.requireActivity()).navigate(target as NavDirections)
        }
    }
}
