/*
 * Maps the text picked in the list modal back to a SourceSignUp by comparing display text, then
 * stores it on the view model.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import com.alsatra.wellsitenavigatorusa.common.SourceSignUp
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.SelectListModalCallback

class SourcePickerCallback(
    private val sourcesList: Array<SourceSignUp>,
    private val viewModel: SignupPagerViewModel
) : SelectListModalCallback {

    override fun selectedItemCallback(item: String) {
        // Text with no match is ignored.
        val sourceSelected = sourcesList.find { it.text == item }

        if (sourceSelected != null) {
            viewModel.selectedSource.value = sourceSelected
            // Any pick other than OTHER clears the free-text source.
            if (item != SourceSignUp.OTHER.text) {
                viewModel.otherSource = null
            }
        }
    }

}
