/*
 * Handles the save tap on the edit-route sheet by reading the name, the description and the hazmat
 * checkbox from the binding. When both a route id and a stored access token exist, it sends an
 * edit through the sheet's view model on the IO dispatcher. The busy flag is raised before the
 * launch and cleared right after it, and the navigation trigger is reset.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EditRouteSheetBinding
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.EditRouteBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditRouteClickListener(
    private val binding: EditRouteSheetBinding,
    private val routeId: Int?,
    private val fragment: EditRouteSheetModalFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val name = binding.nameEditText.text.toString()
        val description = binding.descriptionEditText.text.toString()
        val isHazMat = binding.checkBox.isChecked
        val id1 = routeId
        if (id1 != null) {
            val viewModel = fragment.recordRouteViewModel
            val token = viewModel.preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
            if (token != null) {
                // The third field is passed as null; only the name, the description and the hazmat
                // flag come from the sheet.
                val body = EditRouteBody(name, description, null, isHazMat)
                viewModel.busyState.value = true
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.editRoute(token, id1, body)
                }
                viewModel.navigationTrigger.value = null
                viewModel.busyState.value = false
            }
        }
        // The sheet is closed whether or not an edit was sent
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
