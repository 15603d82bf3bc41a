/*
 * Reacts to a LiveData emission in one of three ways, chosen by kind: 0 navigates the fragment up,
 * 1 shows the value as a long toast, and any other kind treats the value as a Boolean that swaps
 * two views of a search panel.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.SearchPanelBinding

class SettingsChangeNavToolObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(target as SettingsChangeNavToolFragment)
                .navigateUp()
            1 -> android.widget.Toast.makeText(
                (target as SettingsChangeNavToolFragment).requireContext(),
                value as String, android.widget.Toast.LENGTH_LONG,
            ).show()
            else -> (target as SearchPanelBinding).apply {
                // True shows the secondary view and hides the primary one, and false reverses
                // this; INVISIBLE keeps each hidden view's layout space.
                if (value as Boolean) {
                    secondaryView.visibility = View.VISIBLE
                    primaryView.visibility = View.INVISIBLE
                } else {
                    secondaryView.visibility = View.INVISIBLE
                    primaryView.visibility = View.VISIBLE
                }
            }
        }
    }
}
