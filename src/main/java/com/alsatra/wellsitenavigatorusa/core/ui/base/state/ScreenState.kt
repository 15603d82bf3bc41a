package com.alsatra.wellsitenavigatorusa.core.ui.base.state

import android.os.Parcelable

/**
 * Base interface for all screen states.
 * 
 * All screen states should extend this interface to ensure consistent
 * state management across the application.
 */
interface ScreenState : Parcelable {
    /**
     * Implementations must be Parcelable because the state is stored in a SavedStateHandle, which
     * only keeps values it can write to a Bundle.
     */
    val isLoading: Boolean
}
