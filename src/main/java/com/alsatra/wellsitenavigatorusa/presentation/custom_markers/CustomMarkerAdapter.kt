/*
 * Shows CustomMarker rows in a RecyclerView, using ListAdapter to diff each submitted list.
 * onCreateViewHolder picks one layout per holder from the isCheckable and isCompact flags.
 * onBindViewHolder fills in whichever colour icon, name and coordinate views that layout has, with
 * coordinates rounded to six decimal places. Dragging a row calls onReorderItem, which renumbers
 * every marker, resubmits the list and passes it to reorderItem. selectedCount is shared by all
 * adapters through the companion object.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback

import java.math.BigDecimal
import java.math.RoundingMode

class CustomMarkerAdapter(
    private val isCheckable: Boolean,
    private val isCompact: Boolean,
    private val isReorderable: Boolean,
    val onCheckListener: () -> Unit,
    val onResultClickListener: (String, Double, Double, String, CustomMarkersListCallbackEnum, Int?, String) -> Unit,
    private val reorderItem : (List<CustomMarker>) -> Unit,
    private val startDrag : (RecyclerView.ViewHolder) -> Unit
) : ListAdapter<CustomMarker, RecyclerView.ViewHolder>(ItemDiffCallback<CustomMarker>(2)) {

    init {
        // Because selectedCount lives in the companion object, building any new adapter resets the
        // count for every screen that reads it.
        selectedCount = 0
    }

    /**
     * Moves a row while it is dragged; each marker's order becomes its new position, and the
     * reordered list is handed to reorderItem.
     */
    fun onReorderItem(fromPosition: Int, toPosition: Int): Boolean {
        val markers = currentList.toMutableList()
        // The remove happens before the insert, so toPosition indexes the shortened list: moving 0
        // to 2 in [A,B,C,D] gives [B,C,D], then [B,C,A,D].
        markers.add(toPosition, markers.removeAt(fromPosition))
        markers.forEachIndexed { index, marker -> marker.order = index }
        submitList(markers)
        reorderItem(markers)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomMarkerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (isCheckable && !isCompact) R.layout.list_item_checkable_custom_marker else R.layout.list_item_custom_marker,
                parent,
                false
            ),
            isCheckable,
            !isCompact,
            isReorderable,
            MarkersFragmentAction(this, 3),
            CustomMarkersCallbackAdapter(this, 1),
            startDrag
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val marker = getItem(position)!!
        (holder as CustomMarkerViewHolder).apply {
            // The safe call skips the icon when the inflated layout has no marker_color view.
            itemView.findViewById<ImageView>(R.id.marker_color)?.apply {
                // Matches the stored colour against eight FavoriteColors values; any other value
                // falls through to the else branch.
                setImageResource(when (marker.color) {
                    FavoriteColors.WHITE.value -> {
                        R.drawable.white_marker
                    }
                    FavoriteColors.BLACK.value -> {
                        R.drawable.black_marker
                    }
                    FavoriteColors.BLUE.value -> {
                        R.drawable.blue_marker
                    }
                    FavoriteColors.GREEN.value -> {
                        R.drawable.green_marker
                    }
                    FavoriteColors.YELLOW.value -> {
                        R.drawable.yello_marker
                    }
                    FavoriteColors.ORANGE.value -> {
                        R.drawable.orange_marker
                    }
                    FavoriteColors.RED.value -> {
                        R.drawable.red_marker
                    }
                    FavoriteColors.PINK.value -> {
                        R.drawable.pink_marker
                    }
                    else -> {
                        2131231215
                    }

                })

            }
            // BigDecimal(double) keeps the exact binary value, then HALF_EVEN rounds it to six
            // places; trailing zeros stay, so 31.5 shows as "31.500000".
            val markerLatitude =
                BigDecimal(marker.latitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN)
                    .toString()
            val markerLongitude =
                BigDecimal(marker.longitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN)
                    .toString()

            // Like the icon, each text view is filled only if the chosen layout contains it.
            itemView.findViewById<TextView>(R.id.name)?.apply { text = marker.name }
            itemView.findViewById<TextView>(R.id.latitude)?.apply {
                text =
                    markerLatitude
            }
            itemView.findViewById<TextView>(R.id.longitude)?.apply {
                text =
                    markerLongitude
            }
        }
    }

    companion object {
        /** How many rows are checked; the row listeners count it, the screens show it. */
        @JvmField
        var selectedCount = 0
    }
}
