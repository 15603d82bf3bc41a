package app.ui.entrance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum

/**
 * A row of [EntranceListAdapter]. An entrance row routes to the entrance on a tap and deletes it
 * on a long press; the spacer row (viewType 1) adds a new entrance.
 */
class EntranceViewHolder(
    itemView: View,
    viewType: Int,
    onPositionClick: (Int, EntrancesListCallbackEnum) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    init {
        if (viewType == 0) {
            itemView.setOnClickListener { onPositionClick(bindingAdapterPosition, EntrancesListCallbackEnum.GO_TO) }
            itemView.setOnLongClickListener {
                onPositionClick(bindingAdapterPosition, EntrancesListCallbackEnum.DELETE)
                true
            }
        } else {
            itemView.setOnClickListener { onPositionClick(bindingAdapterPosition, EntrancesListCallbackEnum.ADD_ENTRANCE) }
        }
    }
}
