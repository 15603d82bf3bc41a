package com.alsatra.wellsitenavigatorusa.core.ui.list

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Holds the soft keyboard controller and whether a keyboard dismissal was requested.
 *
 * @param keyboardController Controller used to hide the soft keyboard.
 */
class KeyboardDismissState(
    val keyboardController: SoftwareKeyboardController
) {
    /**
     * A plain field, not Compose state: setting it triggers no recomposition, and readers must
     * check it themselves.
     */
    var dismissRequested: Boolean = false
}
