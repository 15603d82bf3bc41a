/*
 * Runs on every edit of the field it is attached to and routes the new text by kind, casting
 * fragment to the screen that kind expects, so a mismatched pair fails with ClassCastException.
 * Kinds 0 to 3 swap a list's source on a mediator for one whose observer runs the search for the
 * new text. Kinds 4 and 10 hand the text to a view model search, kind 5 filters hazmat profiles in
 * place, kinds 6, 8 and 9 and the default validate input, and kind 7 only stores it. Any kind
 * outside 0 to 10 is treated as the signup password field.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.text.Editable
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerFragment
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesFragment
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RoutesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.SettingsHazmatProfileFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeRolesFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.ResetPasswordFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignupFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPasswordFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address.SearchByAddressFragment
import java.util.regex.Pattern

// Shared text watcher for the input fields of several screens; [kind] selects the screen.
class SearchFieldTextWatcher(
    val fragment: Fragment,
    val kind: Int
) : SimpleTextWatcher {
    // Kind 5: the full hazmat list and default profile the search filters, and the list it last
    // set; a list in profiles other than that one came from a reload and is taken as the full one.
    private var hazmatFull: Pair<List<HazmatProfile>?, HazmatProfile?>? = null
    private var hazmatShown: List<HazmatProfile>? = null

    /**
     * A null Editable becomes the text "null" through Kotlin's toString on a nullable receiver.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val text = s.toString()
                val viewModel = (fragment as CustomMarkersFragment).viewModel
                val systemSource = viewModel.customMarkersSource
                val markers = systemSource.value
                // The swap happens only when the list already holds items, so an empty or unset
                // list leaves the mediator's current observer in place. The source is removed
                // first because MediatorLiveData rejects adding the same source again with a
                // different observer.
                if (!markers.isNullOrEmpty()) {
                    viewModel.customMarkersMediator.apply {
                        removeSource(systemSource)
                        addSource(
                            systemSource,
                            ChangeObserver<List<CustomMarker>?>({ DisplayResultsCallback(0, viewModel, text).invoke(it) }, 2)
                        )
                    }
                }
            }

            1 -> {
                val text = s.toString()
                val viewModel = (fragment as FolderCustomMarkerFragment).viewModel
                val markerList = viewModel.markerList
                val markers = markerList.value
                if (!markers.isNullOrEmpty()) {
                    viewModel.markerListMediator.apply {
                        removeSource(markerList)
                        // The observer ignores the emitted list and reruns searchMarkers with the
                        // text captured at this edit.
                        addSource(markerList, ChangeObserver({viewModel.searchMarkers(text)}, 3))
                    }
                }
            }

            2 -> {
                val text = s.toString()
                val viewModel = (fragment as FavoritesFragment).viewModel
                val favoritesLive = viewModel.sectionsState
                val favorites = favoritesLive.value
                // This is the same swap as kind 0, done on favoriteEvents, with searchFavorites
                // bound to this edit's text.
                if (!favorites.isNullOrEmpty()) {
                    viewModel.favoriteEvents.apply {
                        removeSource(favoritesLive)
                        addSource(
                            favoritesLive,
                            ChangeObserver({viewModel.searchFavorites(text)}, 5)
                        )
                    }
                }
            }

            3 -> {
                val text = s.toString()
                val viewModel = (fragment as FolderFavoritesFragment).viewModel
                val favoritesLive = viewModel.favoritesLiveData
                val favorites = favoritesLive.value
                if (!favorites.isNullOrEmpty()) {
                    viewModel.favoritesSource.apply {
                        removeSource(favoritesLive)
                        addSource(
                            favoritesLive,
                            ChangeObserver({viewModel.searchFavoritesInFolder(text)}, 6)
                        )
                    }
                }
            }

            4 -> {
                val text = s.toString()
                // The routes list shares the activity's RoutesViewModel.
                ViewModelProvider(fragment.requireActivity())[RoutesViewModel::class.java].filterRoutes(text)
            }

            5 -> {
                val text = s.toString()
                val viewModel = (fragment as SettingsHazmatProfileFragment).viewModel
                // Clearing the query reloads the full list; the filtering below overwrites profiles,
                // so each query filters the full lists kept in hazmatFull.
                if (text.isEmpty()) {
                    viewModel.getHazmat()
                } else {
                    viewModel.run {
                        // This is an identity check. After typing "a", the loaded list L is saved
                        // with the default profile and profiles becomes the filtered list F.
                        // Typing "ab" then finds F, keeps L, and filters L again rather than F. A
                        // reload replaces profiles with a new list, which is then saved in place
                        // of L.
                        if (profiles.value !== hazmatShown) hazmatFull = profiles.value to defaultProfile.value
                        profiles.apply {
                            val all = hazmatFull?.first?.filter {
                                // Matches profileName by case-insensitive substring, and with
                                // nothing saved the result is an empty list.
                                it.profileName.lowercase().contains(text.lowercase())
                            }.orEmpty()
                            value = all
                            hazmatShown = all
                        }
                        defaultProfile.apply {
                            // The saved default is restored first and then cleared if its name
                            // lacks the query. A null name makes the comparison null rather than
                            // false, so that profile stays.
                            value = hazmatFull?.second
                            value?.let {
                                val name = it.profileName
                                if (name?.lowercase()?.contains(text.lowercase()) == false) {
                                    value = null
                                }
                            }
                        }
                    }
                }
            }

            6 -> {
                val text = s.toString()
                fragment as SettingsChangeMyAccountFragment
                // The screen's own view model (created in its onCreate) and its input field.
                ViewModelProvider(fragment)[SettingsChangeMyAccountViewModel::class.java].run {
                    // Any result other than true shows the error state with the view model's hint
                    // as the message, and true clears the message.
                    validate(text).let {
                        // Takes the first WellsiteEditText in allViews order and throws
                        // NoSuchElementException if the view holds none.
                        val editText = fragment.requireView().allViews.filterIsInstance<WellsiteEditText>().first()
                        if (it == true) {
                            editText.setState(WellsiteEditText.State.NO_ERROR)
                            editText.setErrorText("")
                        } else {
                            editText.setState(WellsiteEditText.State.ERROR)
                            editText.setErrorText(hint)
                        }

                    }
                }
            }

            7 -> {
                val text = s.toString()
                fragment as SettingsChangeRolesFragment
                fragment.viewModel.apply {
                    // Stored as typed, with no trimming or validation.
                    otherRoleText = text
                }
            }

            8 -> {
                val text = s.toString()
                fragment as ResetPasswordFragment
                fragment.viewModel.apply {
                    val emailCheckResult = Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matcher(text).matches()
                    emailValid.value = emailCheckResult
                }
            }

            9 -> {
                val text = s.toString()
                fragment as SignupFragment
                val viewModel = fragment.viewModel
                viewModel.apply {
                    var email = text
                    email = email.trim()
                    val emailCheckResult =
                        Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matcher(email).matches()
                    emailValid.postValue(emailCheckResult)
                }
            }

            10 -> {
                val text = s.toString()
                fragment as SearchByAddressFragment
                // Called on every edit, with no delay or minimum length applied here.
                fragment.viewModel.searchPredictions(text)
            }

            else -> {
                val text = s.toString()
                (fragment as SignupPasswordFragment).signupPagerViewModel.apply {
                    var enableValue = true
                    val passwordTrimmed = text.trim()
                    // Length is measured after trimming, but the untrimmed text is stored. For
                    // example, "  abc12  " has length 9, trims to length 5, and posts false.
                    if (passwordTrimmed.length < 6) {
                        enableValue = false
                    }
                    dialogMessage.postValue(enableValue)
                    password = text
                }
            }
        }
    }
}
