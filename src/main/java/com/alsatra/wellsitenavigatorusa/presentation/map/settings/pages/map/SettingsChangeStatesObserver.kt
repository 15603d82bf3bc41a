/*
 * Routes view-model emissions to the states fragment, choosing the reaction by kind. Kind 0 gives
 * the adapter the state list together with the previously selected ids, 1 selects or deselects
 * every row, and 2 shows or dismisses a loading dialog. Kinds 3 and 4 show long and short toasts,
 * and other kinds pop the back stack on true. Kinds 2 to 4 first check that the fragment is added
 * and has a view, and kinds 2 and above log exceptions to Timber instead of throwing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.widget.Toast
import timber.log.Timber
import android.os.Build
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import helpers.FragmentHelper

class SettingsChangeStatesObserver(
    private val fragment: SettingsChangeStatesFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The leading null entry stands for the "all states" row.
            0 -> (value as? List<State?>)?.apply {
                // The leading null moves each state down one row, which matches the
                // position-minus-one lookup in the click callback; 3 states become 4 rows.
                val data = mutableListOf<State?>(null)
                data.addAll(this)
                fragment.adapter.submitList(
                    data,
                    fragment.navArgs.previousStates.toList(),
                )
            }

            1 -> if (value as Boolean) {
                fragment.adapter.selectAll()
            } else {
                fragment.adapter.deselectAll()
            }

            2 -> if (fragment.isAdded && fragment.view != null) {
                try {
                    if (value as Boolean) {
                        // The dialog is kept on the fragment so that a later false emission
                        // dismisses the same instance. If none was stored, nothing is dismissed.
                        fragment.dialog = FragmentHelper.showLoadingDialog(fragment)
                    } else {
                        fragment.dialog?.dismiss()
                    }
                } catch (e: Exception) {
                    Timber.tag("SettingsChangeStatesFragment.loading").e(e)
                }
            }

            3 -> if (fragment.isAdded && fragment.view != null) {
                (value as? String)?.let {
                    fragment.view?.context?.apply {
                        try {
                            // Below API P the error text is shown directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // On API P and above the toast is posted through the context's
                                // main executor instead of being shown inline.
                                mainExecutor.execute { android.widget.Toast.makeText(this, it, android.widget.Toast.LENGTH_LONG).show() }
                            } else {
                                android.widget.Toast.makeText(this, it, android.widget.Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            Timber.tag("SettingsChangeStatesFragment.errorToast").e(e)
                        }
                    }
                }
            }

            4 -> if (fragment.isAdded && fragment.view != null) {
                (value as? String)?.let {
                    fragment.view?.context?.apply {
                        try {
                            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Timber.tag("SettingsChangeStatesFragment.successToast").e(e)
                        }
                    }
                }
            }

            else -> (value as? Boolean)?.let {
                // Only true closes the screen, and false or non-Boolean values do nothing. This
                // branch checks isAdded but not the view.
                if (fragment.isAdded && it) {
                    try {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeStatesFragment.finishDone").e(e)
                    }
                }
            }
        }
    }
}
