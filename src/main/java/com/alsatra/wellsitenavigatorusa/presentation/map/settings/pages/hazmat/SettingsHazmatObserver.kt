/*
 * Reacts to values from the profile screen's observed sources, with kind choosing how the value is
 * read: navigation directions, the profile list for the adapter, the selected profile's card, a
 * reload flag, or a Boolean that toggles the new-truck button against the vehicle-limit message.
 * Each branch casts the untyped value, so giving a kind the wrong type throws ClassCastException.
 * The private extension properties give the binding's generic views screen-specific names. Kind 4
 * and the default kind write the same two views in opposite senses, so whichever fires last
 * decides their state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import android.widget.TextView
import app.databinding.ContentBinding
import app.databinding.TitleBinding

// The profile screen's names for the views of its binding.
private val ContentBinding.profileCard get() = layout
private val ContentBinding.profileSection get() = searchPanel
private val ContentBinding.selectedProfile get() = titleBinding
private val ContentBinding.newTruckButton get() = button
private val ContentBinding.limitVehiclesMessage get() = textView
private val ContentBinding.emptyMessage get() = titleText
private val TitleBinding.nameText get() = titleView
private val TitleBinding.container get() = rootLayout

class SettingsHazmatObserver(
    private val fragment: SettingsHazmatProfileFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val directions: NavDirections = value as NavDirections
                fragment.findNavController().navigate(directions)
            }

            1 -> {
                // Only the List itself is checked at runtime, not the type of its elements.
                val list: List<HazmatProfile> = value as List<HazmatProfile>
                fragment.adapter.submitList(list)
            }

            2 -> {
                val binding = fragment.binding
                // This is a nullable cast, so null is accepted and takes the hide branch.
                val selectedProfile: HazmatProfile? = value as HazmatProfile?

                if (selectedProfile != null) {
                    binding.profileCard.visibility = View.VISIBLE
                    binding.profileSection.root.visibility = View.VISIBLE

                    val sectionBinding = binding.profileSection

                    (sectionBinding.labelView as TextView).text = selectedProfile.profileName
                    sectionBinding.primaryView.visibility = View.VISIBLE
                    sectionBinding.secondaryView.backgroundTintList =
                        fragment.requireContext().resources.getColorStateList(R.color.hazmatBackground)
                    // The extra view opens the profile for editing (kind 1 reaches the listener's
                    // else branch), and the action view asks to delete it (kind 0).
                    sectionBinding.extraView.setOnClickListener(
                        HazmatProfileClickListener(
                            fragment,
                            selectedProfile,
                            1
                        )
                    )
                    sectionBinding.actionView.setOnClickListener(
                        HazmatProfileClickListener(
                            fragment,
                            selectedProfile,
                            0
                        )
                    )

                    binding.selectedProfile.nameText.text = selectedProfile.profileName

                } else {
                    // With no selection the card, the section and the selected-profile container
                    // are hidden. The non-null path does not show the container again; only the
                    // default kind does.
                    binding.profileCard.visibility = View.GONE
                    binding.profileSection.root.visibility = View.GONE
                    binding.selectedProfile.container.visibility = View.GONE
                }
            }

            3 -> {
                // On true this reloads the profiles and writes false back to the activity's
                // searchFilters, so another reload needs a fresh true.
                if (value as Boolean) {
                    fragment.viewModel.getHazmat()
                    fragment.activityViewModel.searchFilters.value = false
                }
            }

            4 -> {
                val binding = fragment.binding
                val isPremium = value as Boolean

                // When isPremium is true the new-truck button is hidden and the limit message
                // shown; false does the reverse.
                binding.newTruckButton.visibility = if (isPremium) View.GONE else View.VISIBLE
                binding.limitVehiclesMessage.visibility = if (isPremium) View.VISIBLE else View.GONE
            }

            else -> {
                val binding = fragment.binding
                val boolean = value as Boolean

                // For example, true shows the button and the section and hides the limit message
                // and the selected-profile container, while false flips all four.
                binding.newTruckButton.visibility = if (boolean) View.VISIBLE else View.GONE
                binding.limitVehiclesMessage.visibility = if (boolean) View.GONE else View.VISIBLE
                binding.emptyMessage.text =
                    fragment.resources.getString(R.string.settings_hazmat_empty_message)
                binding.selectedProfile.container.visibility =
                    if (boolean) View.GONE else View.VISIBLE
                binding.profileSection.root.visibility = if (boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
