/*
 * Handles save results and list clicks for the state-selection screen, branching on kind. Kinds 0
 * and 1 are the success and failure outcomes of a save on the view model: both clear isSaving,
 * then publish a progress text with an update flag, or an error message. Other kinds treat the
 * value as a clicked list position on the fragment and edit selectedStates, using isLoading to
 * announce select-all or deselect-all.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

class SettingsChangeStatesCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as SettingsChangeStatesViewModel).apply {
                isSaving.value = false
                val response = value as Response<*>
                // For an unsuccessful response the message comes from ApiError parsing, so message
                // becomes null if parsing yields nothing.
                if (response.isSuccessful) {
                    progress.value = app.applicationContext.getString(2132082937)
                    update.value = true
                } else {
                    message.value = ApiError.parseFromResponse(response)?.message
                }
            }

            1 -> (target as SettingsChangeStatesViewModel).apply {
                isSaving.value = false
                message.value = app.applicationContext.getString(2132083857)
            }

            else -> (target as SettingsChangeStatesFragment).apply {
                // Position 0 is the "all states" row; state rows are offset by one.
                when (value as Int) {
                    0 -> viewModel.apply {
                        val states = stateModels.value
                        // Selects everything unless every state is already selected: with 3 of 50
                        // selected, all 50 ids are set, while 50 of 50 clears the selection.
                        if (states == null || selectedStates.size != states.size) {
                            selectedStates = stateModels.value!!.map { it.id }.toMutableList()
                            // isLoading carries the select-all flag here: true selects every
                            // row, false deselects.
                            isLoading.value = true
                        } else {
                            selectedStates.clear()
                            isLoading.value = false
                        }
                    }

                    else -> viewModel.apply {
                        // Row n maps to state n-1. A click toggles that id and does not emit
                        // isLoading, so the adapter gets no select-all or deselect-all signal.
                        val stateId = stateModels.value?.get((value as Int) - 1)?.id
                        if (stateId != null) {
                            if (selectedStates.contains(stateId)) {
                                selectedStates.remove(stateId)
                            } else {
                                selectedStates.add(stateId)
                            }
                        }
                    }
                }
            }
        }
    }
}
