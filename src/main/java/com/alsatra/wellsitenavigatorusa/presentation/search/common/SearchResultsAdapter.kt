/*
 * Shows a list of SearchListable search results in a RecyclerView, with text and controls chosen
 * by the adapter-wide markerType and swipeable settings. ListAdapter diffs each submitted list
 * with SearchResultsDiffCallback, onCreateViewHolder builds holders through ViewHolder.from, and
 * onBindViewHolder passes each item to bind. bind formats coordinates and distance and picks the
 * title and description, then bindListeners wires the buttons. Every user action reaches the
 * caller as an item plus a SearchResultsCallbackEnum value, while the pin icon is read from the
 * shared PINNED_MARKERS list and flipped locally on click.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.common

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.graphics.drawable.toBitmap
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * markerType and swipeable are fixed for the whole adapter, so every row in one list takes the
 * same branch in bind and the same layout in bindListeners.
 */
class SearchResultsAdapter(
    private val onResultClickListener: (SearchListable, SearchResultsCallbackEnum) -> Unit,
    val markerType: MarkerType? = null,
    val swipeable: Boolean
) : ListAdapter<SearchListable, SearchResultsAdapter.ViewHolder>(
    SearchResultsDiffCallback()
) {
    companion object {
        /**
         * Shared by every instance of this adapter in the process and read only during bind, so a
         * change shows on a row only after it is bound again; null means no row is shown as
         * pinned.
         */
        var PINNED_MARKERS: List<String>? = null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The lambda passes each click through unchanged to onResultClickListener.
        return ViewHolder.from(parent, markerType, swipeable) { item, callbackEnum ->
            onResultClickListener(item, callbackEnum)
        }
    }

    class ViewHolder private constructor(
        private val binding: SearchResultItemBinding,
        private val markerType: MarkerType?,
        private val swipeable: Boolean,
        private val onItemClick: (SearchListable, SearchResultsCallbackEnum) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both star bitmaps are rendered once per ViewHolder when it is created and reused on
         * every bind; either is null if loading failed.
         */
        private val isPinnedBitmap: Bitmap? = getBitmapDescriptor(R.drawable.filled_star)
        private val isUnpinnedBitmap: Bitmap? = getBitmapDescriptor(R.drawable.outline_star_unfilled)

        fun bind(item: SearchListable) {
            var nameText = item.name
            var descriptionText = item.description
            // Coordinates are rounded to six decimals with HALF_EVEN and written without exponent,
            // e.g. 31.98765432 gives "31.987654"; a missing value becomes an empty string.
            val latitude = item.latitude?.let { BigDecimal(it) }?.setScale(6, RoundingMode.HALF_EVEN)?.toPlainString() ?: ""
            val longitude = item.longitude?.let { BigDecimal(it) }?.setScale(6, RoundingMode.HALF_EVEN)?.toPlainString() ?: ""

            // A null markerType falls to the else branch and keeps the item's own name and
            // description.
            when (markerType) {
                MarkerType.LAT_LONG -> {
                    // Coordinate rows show the formatted coordinates as the title and clear the
                    // description.
                    nameText = binding.root.context.getString(R.string.txt_notarget_latlong, latitude, longitude)
                    descriptionText = ""
                    // Only the distance view belonging to the active layout is hidden.
                    if (swipeable) {
                        binding.txtDistance.visibility = View.GONE
                    } else {
                        binding.tvDistanceNotSwipeable.visibility = View.GONE
                    }
                }

                MarkerType.ADDRESS -> {
                    if (swipeable) {
                        binding.txtDistance.visibility = View.GONE
                    } else {
                        binding.tvDistanceNotSwipeable.visibility = View.GONE
                    }
                }

                MarkerType.API_MARKER -> {
                    // API results wrap the item description in the subtitle template.
                    descriptionText = binding.root.context.getString(
                        R.string.txt_api_search_item_subtitle, item.description
                    )
                    if (swipeable) {
                        // Without a distance the row shows the coordinates instead; otherwise
                        // distance.first is rounded to one decimal, e.g. 12.345 gives "12.3", and
                        // formatted with distance.second.
                        binding.txtDistance.text = if (item.distance == null) {
                            binding.root.context.getString(
                                R.string.txt_notarget_latlong, latitude, longitude
                            )
                        } else {
                            binding.root.context.getString(
                                R.string.txt_miles_away,
                                BigDecimal(item.distance!!.first)
                                    .setScale(1, RoundingMode.HALF_EVEN).toPlainString(),
                                item.distance!!.second
                            )
                        }
                        binding.txtDistance.visibility = View.VISIBLE
                        // The pin button gets its icon and listener only here, for swipeable API
                        // results, filled when PINNED_MARKERS contains the item id.
                        if (PINNED_MARKERS?.contains(item.id) == true) {
                            setPinnedButton(item)
                        } else {
                            setUnpinnedButton(item)
                        }
                    } else {
                        binding.tvDistanceNotSwipeable.text = if (item.distance == null) {
                            binding.root.context.getString(
                                R.string.txt_notarget_latlong, latitude, longitude
                            )
                        } else {
                            binding.root.context.getString(
                                R.string.txt_miles_away,
                                BigDecimal(item.distance!!.first)
                                    .setScale(1, RoundingMode.HALF_EVEN).toPlainString(),
                                item.distance!!.second
                            )
                        }
                        binding.tvDistanceNotSwipeable.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }

            // Text goes to the views of the layout that bindListeners makes visible.
            if (swipeable) {
                binding.titleTextSwipeable.text = nameText
                binding.descriptionTextSwipeable.text = descriptionText
            } else {
                binding.titleText.text = nameText
                binding.descriptionText.text = descriptionText
            }

            // Runs last on every bind, replacing earlier listeners so a recycled holder reports
            // its current item.
            bindListeners(item)
        }

        /**
         * A click reports UNPIN and flips the button to the unpinned state at once, without
         * waiting for PINNED_MARKERS to change.
         */
        private fun setPinnedButton(item: SearchListable) {
            binding.btnPin.setImageBitmap(isPinnedBitmap)
            binding.btnPin.setOnClickListener {
                onItemClick(item, SearchResultsCallbackEnum.UNPIN)
                setUnpinnedButton(item)
            }
        }

        /**
         * Loads the drawable through the application context and renders it at its intrinsic size;
         * any exception, including a null drawable hitting !!, is logged and gives null, which
         * leaves the button without an image.
         */
        private fun getBitmapDescriptor(res: Int): Bitmap? {
            return try {
                val context: Context = WellsiteApplication.instance.applicationContext
                val vectorDrawable = ContextCompat.getDrawable(context, res)!!
                vectorDrawable.toBitmap()
            } catch (e: Exception) {
                Log.e("Bitmap", "$e")
                null
            }
        }

        /**
         * A click reports PIN and flips the button to the pinned state at once, the mirror of
         * setPinnedButton.
         */
        private fun setUnpinnedButton(item: SearchListable) {
            binding.btnPin.setImageBitmap(isUnpinnedBitmap)
            binding.btnPin.setOnClickListener {
                onItemClick(item, SearchResultsCallbackEnum.PIN)
                setPinnedButton(item)
            }
        }

        /**
         * Swipeable rows show clSwipe with separate GO_TO and DELETE buttons; otherwise a click
         * anywhere on clNotSwipe reports GO_TO.
         */
        private fun bindListeners(item: SearchListable) {
            if (swipeable) {
                binding.clSwipe.visibility = View.VISIBLE
                binding.clNotSwipe.visibility = View.GONE
                binding.btnGoTo.setOnClickListener {
                    onItemClick(item, SearchResultsCallbackEnum.GO_TO)
                }
                binding.btnDelete.setOnClickListener {
                    onItemClick(item, SearchResultsCallbackEnum.DELETE)
                }
            } else {
                binding.clSwipe.visibility = View.GONE
                binding.clNotSwipe.visibility = View.VISIBLE
                binding.clNotSwipe.setOnClickListener {
                    onItemClick(item, SearchResultsCallbackEnum.GO_TO)
                }
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                markerType: MarkerType?,
                swipeable: Boolean,
                onItemClick: (SearchListable, SearchResultsCallbackEnum) -> Unit
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the item view itself.
                val binding = SearchResultItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding, markerType, swipeable, onItemClick)
            }
        }
    }
}
