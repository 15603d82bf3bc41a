/*
 * Holds small state-to-state lambdas that set the sync flag or clear the saving, loading and
 * deleting flags, each changing one field, plus a sheet predicate.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.material3.SheetValue

internal val setSyncFlag: (state: DradeToDetailsState)->DradeToDetailsState = {
    it.copy(shouldSyncRecordedRoute = true)
}

internal val resetSaving: (state: DradeToDetailsState)->DradeToDetailsState = {
    it.copy(isSaving = false)
}

internal val resetLoading: (state: DradeToDetailsState)->DradeToDetailsState = {
    it.copy(isLoading = false)
}

internal val resetDeleting: (state: DradeToDetailsState)->DradeToDetailsState = {
    it.copy(isDeleting = false)
}

/**
 * Answers false for every SheetValue.
 */
internal val shouldCollapseSheet: (newValue: SheetValue)->Boolean = {
    false
}
