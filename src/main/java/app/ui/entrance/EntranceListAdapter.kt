/*
 * Shows entrances in a RecyclerView through ListAdapter, using a separate spacer layout for the
 * final position. getItemViewType marks that position as type 1, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills in the name and six-decimal coordinates only for the
 * earlier rows. Clicks come back from the view holder as a position and callback type, which the
 * adapter turns into that entrance's fields for onResultClickListener.
 */
package app.ui.entrance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum

import java.math.BigDecimal
import java.math.RoundingMode

class EntranceListAdapter(
    val onResultClickListener: (String, String, Double, Double, String, Int, EntrancesListCallbackEnum) -> Unit
) : ListAdapter<Entrance, EntranceViewHolder>(ItemDiffCallback(13)) {

    // The last row is a spacer that shows no entrance data
    override fun getItemViewType(position: Int): Int {
        // With itemCount 5, positions 0 to 3 get type 0 and position 4 gets type 1, so the list's
        // last Entrance is never shown as a row.
        return if (position < itemCount-1) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
        // Looks up the Entrance at the clicked position when the click happens, so it reflects the
        // adapter's current list.
        val onPositionClick = { position: Int, type: EntrancesListCallbackEnum ->
            getItem(position).let { onResultClickListener(it.id, it.name, it.latitude, it.longitude, it.markerId!!, position, type) } }

        return EntranceViewHolder(
            when (viewType) {
                // Type 0 inflates the entrance row; any other type gets the spacer layout.
                0 ->
                    LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_entrance, parent, false)
                else ->
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_entrance_spacer, parent, false)
            },
            viewType,
            onPositionClick
        )
    }

    override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
        val item = getItem(position)

        // Maps positions before the last to 1 and the last to 0, so only non-spacer rows are
        // filled.
        when (if (position >= itemCount - 1) 0 else 1) {
            1 -> {
                with (holder.itemView) {
                    findViewById<TextView>(R.id.list_item_entrance_name)?.text = item.name
                    findViewById<TextView>(R.id.list_item_entrance_latitude)?.text = (
                            BigDecimal(item.latitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN).toPlainString() + ","
                            )
                    findViewById<TextView>(R.id.list_item_entrance_longitude)?.text = (
                            BigDecimal(item.longitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
                            )
                }
            }
        }
    }
}
