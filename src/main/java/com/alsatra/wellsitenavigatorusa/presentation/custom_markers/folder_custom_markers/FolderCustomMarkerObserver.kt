/*
 * Acts as one lifecycle Observer for several unrelated screens, with kind choosing the branch and
 * deciding how owner and payload are cast. Kinds 0 to 5 handle the custom-marker search flag, the
 * favorites reload, route-plan stops, managed layers, address-search state and lat/long results,
 * and every other kind handles the signup role. Each branch casts value unchecked, so kind, owner,
 * payload and the observed data must be paired correctly at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ConstraintBinding
import app.databinding.FolderCustomMarkerBinding
import app.databinding.MainListBinding
import app.databinding.SignupPhoneBinding

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.RoutePlanStop
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.ConnectorItemDecoration
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.WrappedStop
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.HazmatAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.ManageClickListener
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupEmployerAndJobFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter
import com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address.SearchByAddressFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong.SearchByLatLongFragment

// Shared observer: kind selects which screen it serves and how owner/payload are read.
@SuppressLint("NotifyDataSetChanged")
class FolderCustomMarkerObserver(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {

            // Hands the flag and binding to the fragment's companion onSearchFinished, which does
            // the actual handling.
            0 -> {
                val self = owner as FolderCustomMarkerFragment
                val binding = payload as FolderCustomMarkerBinding

                val isSearching = value as Boolean

                FolderCustomMarkerFragment.onSearchFinished(
                    customMarkerFragment = self,
                    binding = binding,
                    isSearching = isSearching
                )
            }

            // Only a true value triggers the reload, and false is ignored entirely.
            1 -> if (value as Boolean) {

                val self = owner as FolderFavoritesFragment
                val binding = payload as ConstraintBinding

                // postValue clears the route-drawing flag asynchronously on the main thread, and
                // then the favorites reload and the search text is cleared.
                self.activityViewModel.routeDrawingState.postValue(false)

                self.viewModel.loadFavorites()
                (binding.searchField as WellsiteEditText).setText(null)
            }

            2 -> {

                val stops = value as List<RoutePlanStop>

                // The unwrapped stops list is kept for computing the divider position below.
                val wrapped = stops.map { WrappedStop(it) }

                val self = owner as RoutePlanAdapter

                // The commit callback runs after the diffed list is applied and forces every row
                // to rebind, not only the changed rows.
                self.submitList(wrapped) { self.notifyDataSetChanged() }

                val divider = payload as ConnectorItemDecoration
                // The index is counted after skipping the first stop. For example, stops [A,
                // B(fixed), C(movable)] give [B, C] and index 1, which is C's position minus one.
                // With no movable stop the index is -1.
                val originIndex = stops
                    .drop(1)
                    .indexOfFirst { it.canChangeOrder }

                divider.currentPosition = originIndex

            }

            3 -> {

                val data = value as List<MyLayer>?
                val self = owner as SettingsManageLayersFragment

                // isNullOrEmpty sends both null and empty lists to the else branch. That branch
                // swaps visibility and wires the toolbar button instead of submitting data.
                if (!data.isNullOrEmpty()) {
                    (self.binding.searchField as RecyclerView).isVisible = true
                    (self.binding.list as ConstraintLayout).isGone = true

                    val adapter = payload as HazmatAdapter
                    adapter.submitList(data)

                    // Only the first layer whose id is exactly "WELLS" and that is not the last
                    // version is picked, and if there is none, nothing is added.
                    val wellsLayer =
                        data.firstOrNull { layer ->
                            layer.id == "WELLS" && !layer.isLastVersion
                        }

                    wellsLayer?.let { self.viewModel.selectedLayers.add(it) }

                    // applyFilters runs whenever selectedLayers is non-empty, including when it
                    // already held layers and no wells layer was added now.
                    if (self.viewModel.selectedLayers.isNotEmpty())
                        self.viewModel.applyFilters()

                } else {
                    (self.binding.searchField as RecyclerView).isGone = true
                    (self.binding.list as ConstraintLayout).isVisible = true

                    (self.binding.toolbar as Button).setOnClickListener(ManageClickListener(self, 1))
                }
            }

            4 -> {
                val state = value as State?
                val binding = owner as MainListBinding
                val self = payload as SearchByAddressFragment

                // A null state shows a fixed string resource in place of a state name.
                if (state != null)
                    binding.primaryButton.text = state.name
                else
                    binding.primaryButton.setText(self.getString(2132082747))

                // Predictions are requested again with the current toolbar text on every state
                // change, including null.
                self.viewModel.searchPredictions(
                    (binding.toolbar as EditText).text.toString()
                )
            }

            5 -> {

                // A null list changes nothing, so the adapter and subtitle keep their previous
                // contents.
                val data = value as List<Nothing>?

                if (data != null) {
                    val adapter = owner as SearchResultsAdapter
                    adapter.submitList(data)

                    val self = payload as SearchByLatLongFragment
                    val binding = self.binding

                    if (data.isEmpty()) {
                        binding.subtitleView.isVisible = true

                        val latitude = (binding.latitudeInput as WellsiteEditText).text.toString()
                        val longitude = (binding.longitudeInput as WellsiteEditText).text.toString()

                        // If either field is empty, a fixed string is used. Otherwise both raw
                        // texts fill the format resource in order, so "29.7" and "-95.3" become
                        // its first and second arguments.
                        val coordinates =
                            if (latitude.isEmpty() || longitude.isEmpty())
                                self.getString(2132083641)
                            else
                                self.getString(
                                    2132083735,
                                    latitude,
                                    longitude
                                )

                        binding.subtitleView.text = coordinates

                    } else {
                        binding.subtitleView.isGone = true
                    }
                }
            }

            else -> {

                // Any kind outside 0 to 5 reaches this branch.
                val role = value as Role?

                (owner as SignupPhoneBinding).roleText.setText(role?.id)

                val self = payload as SignupEmployerAndJobFragment
                val binding = self.binding

                // Both sides are lowercased, so "Other" or "OTHER" match. A null role or id
                // compares unequal and hides the view with isInvisible, which keeps its layout
                // space.
                if (role?.id?.lowercase() == "OTHER".lowercase())

                    binding.otherRoleView.isVisible = true

                else

                    binding.otherRoleView.isInvisible = true
            }
        }
    }
}
