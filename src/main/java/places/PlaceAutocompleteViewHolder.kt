package places

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete

// A place suggestion row; a click reports its position and place (SwitchingClickListener kind 15).
class PlaceAutocompleteViewHolder(
    itemView: View,
    val onPlaceClick: (Int, PlaceAutocomplete) -> Unit,
) : RecyclerView.ViewHolder(itemView)
