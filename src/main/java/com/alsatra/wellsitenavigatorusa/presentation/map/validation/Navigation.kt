package com.alsatra.wellsitenavigatorusa.presentation.map.validation

/**
 * Whether each field of the new-user-info pop-up (first name, last name, phone) holds valid text.
 * Kept for the process, so a pop-up shown again starts from the last values.
 */
object Navigation {
    var isFirstEnabled = false
    var isSecondEnabled = false
    var isThirdEnabled = false
}
