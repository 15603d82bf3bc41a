/*
 * Turns several kinds of LiveData updates into changes on a download banner fragment, with the
 * stream chosen by the kind passed to the constructor and each branch casting the value to the
 * type it expects. Kind 0 takes a Boolean and sets the fragment's bottom margin. Kind 1 fills the
 * description texts with a layer name. Kind 2 scans a layer list and writes a DownloadPopUpState
 * into downloadViewModel.popUpState. Kind 3 takes a DownloadPopUpState and shows one of six
 * layouts, then fills that layout's texts; any other kind takes a view count and may collapse an
 * expanded pop-up.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import android.widget.TextView
import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.SearchFragment

/**
 * The kind must match the observed stream: a value of another type makes the cast in the chosen
 * branch throw ClassCastException.
 */
class DownloadBannerObserver(
    private val fragment: DownloadBannerFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val b = fragment
        when (kind) {
            0 -> {
                val preferencesState = value as Boolean
                if (preferencesState) {
                    val dpOffset = 80
                    // Subtracts 80 dp, converted to pixels, from totalCount; at density 2.0 with
                    // totalCount 400 the margin is 400 - 160 = 240.
                    b.setBottomMargin(b.downloadViewModel.totalCount - (dpOffset * b.resources.displayMetrics.density).toInt())

                    // A null view count counts as 0, so the pop-up is not collapsed.
                    val viewCountAll = b.activityViewModel.viewCount.value ?: 0
                    val popUpStateIsExpand =
                        b.downloadViewModel.popUpState.value == DownloadBannerViewModel.DownloadPopUpState.EXPANDED
                    // Collapses only past three views and only from EXPANDED; a count of 4
                    // collapses, while a count of 3 leaves the pop-up as it is.
                    if (viewCountAll > 3 && popUpStateIsExpand) {
                        b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.COLLAPSED
                    }
                } else {
                    b.setBottomMargin(0)
                }
            }

            1 -> {
                // A null value falls back to the "WELLS" layer key.
                val descriptionText = value as String? ?: "WELLS"
                val layersViewModel = b.getLayersViewModel()
                // An unknown key gives no layer, so the nation-wide provider string is used as the
                // title.
                val layerTitle = layersViewModel.getLayer(descriptionText)?.name ?: b.getString(R.string.provider_nation_wide)
                val binding = b.binding
                val popUpDescription = b.getString(R.string.download_pop_up_description, layerTitle)
                val popUpErrorDescription = b.getString(R.string.download_pop_up_error_description, layerTitle)

                (binding.layerRow.titleView as TextView).text = popUpDescription
                (binding.bannerRow.titleView as TextView).text = popUpDescription
                binding.errorDescriptionText.text = popUpErrorDescription
            }

            2 -> {
                val downloadingList = value as List<MyLayer>
                // First layer whose status the banner reacts to
                val downloadingLayer = downloadingList.firstOrNull { layer ->
                    layer.status == 2 || layer.status == 4 || layer.status == 8 || DownloadHelper.getRetryStatusRanges().contains(
                        layer.status
                    )
                }

                // If no layer matches, nothing changes and the banner keeps its previous state.
                downloadingLayer?.let { item ->
                    val binding = b.binding
                    // Statuses other than 2, 4 and 8 reach this when only through DownloadHelper's
                    // retry ranges; 1006 among them maps to the no-space state and every other one
                    // maps to ERROR.
                    when (item.status) {
                        2 -> {
                            val percentage: Int
                            // With a known size the text reads like "45% | " followed by the two
                            // formatted sizes; with no size yet it shows the calculating text.
                            if (item.totalBytes > 0) {
                                percentage = item.downloadedPercentage
                                val isSyncInProgress = FetchUtils.isSyncInProgress
                                val currentDownload = FetchUtils.formatMegabytes(b.requireContext(), item.downloadedBytes)
                                val total = FetchUtils.formatMegabytes(b.requireContext(), item.totalBytes)
                                binding.progressText.text = "$percentage% | $currentDownload / $total"
                                binding.progressBar.progress = item.downloadedPercentage
                            } else {
                                binding.progressText.text = b.getString(R.string.download_pop_up_calculating)
                                binding.progressBar.progress = 0
                                binding.progressBar.progress = item.downloadedPercentage
                            }
                            b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.DOWNLOADING

                            // Reacts only while the map or search screen is the active fragment
                            if (!b.activityViewModel.downloadBannerDisabled) {
                                // The first child of the tab nav host's fragment manager is taken
                                // as the screen now shown.
                                val navHostFragment = b.parentFragmentManager
                                    .findFragmentById(R.id.tab_nav_host_container) as? NavHostFragment
                                val activeFragment = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
                                if (activeFragment is MapFragment || activeFragment is SearchFragment) {
                                    // The banner is shown only once per notification; clearing the
                                    // dismissed flag first lets a banner the user closed earlier
                                    // appear again.
                                    if (!b.activityViewModel.downloadBannerNotified) {
                                        b.activityViewModel.downloadBannerDismissed = false
                                        b.activityViewModel.showDownloadBanner.value = true
                                    }
                                }
                            }
                        }

                        4 -> {
                            b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.PAUSE
                        }

                        8 -> {
                            // A failed layer of any other type leaves the banner untouched.
                            if (item.type == MyLayerType.ONLINE) {
                                val title = item.name ?: "-"
                                Toast.makeText(
                                    b.requireContext(),
                                    b.getString(R.string.error_online_failed_format, title),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // After the toast, the online layer update is reported and the
                                // download state is reset.
                                b.activityViewModel.onOnlineLayerUpdated()
                                b.downloadViewModel.resetDownload()
                            }
                        }

                        1006 -> {
                            b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.ERROR_NO_SPACE_AVAILABLE
                        }

                        else -> {
                            b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.ERROR
                        }
                    }
                }
            }

            3 -> {
                val popUpState = value as DownloadBannerViewModel.DownloadPopUpState
                val binding = b.binding
                // All six layouts are listed so that exactly one stays visible after the loop
                // below.
                val allPopUps = listOf(
                    binding.downloadBannerDownloadingStateLayout, binding.downloadBannerCollapseStateLayout, binding.downloadBannerExpandedState,
                    binding.downloadPreparingBannerStateLayout, binding.downloadBannerErrorStateLayout, binding.downloadBannerNoSpaceErrorStateLayout
                )
                // Branches follow the ordinals of DownloadPopUpState
                val selectedPopUp = when (popUpState.ordinal) {
                    // Ordinals 2 and 4 share the downloading layout and differ only in the texts
                    // set further down, so reordering the enum changes which layout appears.
                    0 -> binding.downloadBannerExpandedState
                    1 -> binding.downloadBannerCollapseStateLayout
                    2 -> binding.downloadBannerDownloadingStateLayout
                    3 -> binding.downloadPreparingBannerStateLayout
                    4 -> binding.downloadBannerDownloadingStateLayout
                    5 -> binding.downloadBannerErrorStateLayout
                    6 -> binding.downloadBannerNoSpaceErrorStateLayout
                    else -> throw NoWhenBranchMatchedException()
                }

                // Set visibility for each view before accessing anything
                allPopUps.forEach { popUp ->
                    popUp.visibility = if (popUp == selectedPopUp) View.VISIBLE else View.GONE
                }

                // Now set views depending on the popUpState
                when (popUpState.ordinal) {
                    // Ordinal 2 puts the not-authorized texts into the shared downloading layout
                    // and hides dismiss.
                    2 -> {
                        val notAuthorizedString =
                            b.getString(R.string.download_pop_up_not_authorized_title)
                        binding.stateTitleText.text = notAuthorizedString
                        val description = b.getString(R.string.download_pop_up_not_authorized_desc)
                        binding.stateDescriptionText.text = description
                        binding.dismissButton.visibility = View.GONE
                    }

                    // Ordinal 3 uses the preparing layout with pause texts, a full secondary
                    // progress bar and a resume button label.
                    3 -> {
                        binding.preparingTitleText.text = b.getString(R.string.download_pop_up_pause_title)
                        val description = b.getString(R.string.download_pop_up_pause_description)
                        binding.preparingDescriptionText.text = description
                        binding.preparingProgressBar.secondaryProgress = 100
                        val btnDisclosabilityIndicatorText =
                            b.getString(R.string.download_pop_up_button_resume_next)
                        binding.preparingButtonText.text = btnDisclosabilityIndicatorText
                        binding.dismissButton.visibility = View.GONE
                    }

                    // Ordinal 4 puts the invalid-info texts into the same downloading layout,
                    // writes the dismiss title into progressText and shows dismiss.
                    4 -> {
                        val invalidKeyString =
                            b.getString(R.string.download_pop_up_invalid_info_title)
                        binding.stateTitleText.text = invalidKeyString
                        val title = b.getString(R.string.download_pop_up_invalid_info_description)
                        binding.stateDescriptionText.text = title
                        val body = b.getString(R.string.download_btn_dismiss_title)
                        binding.progressText.text = body
                        binding.dismissButton.visibility = View.VISIBLE
                    }

                    5 -> {
                        binding.dismissButton.visibility = View.VISIBLE
                    }

                    // The no-space layout reuses wellRow, hiding its icon; ordinals 0 and 1 leave
                    // the texts and dismiss button as they were.
                    6 -> {
                        val title = b.getString(R.string.download_pop_up_error_no_space_available)
                        (binding.wellRow.titleView as TextView).text = title
                        binding.wellRow.iconView.visibility = View.GONE
                        binding.dismissButton.visibility = View.VISIBLE
                    }


                    else -> Unit
                }
            }

            else -> {
                // In this branch the value is the view count itself, under the same rule of more
                // than three views while EXPANDED.
                val viewCountAll = value as Int
                val popUpStateIsExpand =
                    b.downloadViewModel.popUpState.value == DownloadBannerViewModel.DownloadPopUpState.EXPANDED
                if (viewCountAll > 3 && popUpStateIsExpand) {
                    b.downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.COLLAPSED
                }
            }
        }
    }
}
