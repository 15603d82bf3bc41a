/*
 * Holds one job row's text views and containers, each looked up by id from the item view, plus a
 * callback that takes a position and a value.
 */
package app.jobs.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class JobViewHolder(
    itemView: View,
    val onPositionClick: (Int, Any?) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups run during construction, so a layout missing any of these ids makes the non-null
     * property throw at creation.
     */
    val firstText: TextView = itemView.findViewById(R.id.firstText)
    val firstContainer: ConstraintLayout = itemView.findViewById(R.id.firstContainer)
    val secondText: TextView = itemView.findViewById(R.id.secondText)
    val thirdText: TextView = itemView.findViewById(R.id.thirdText)
    val fourthText: TextView = itemView.findViewById(R.id.fourthText)
    val fifthText: TextView = itemView.findViewById(R.id.fifthText)
    val sixthText: TextView = itemView.findViewById(R.id.sixthText)
    val secondContainer: ConstraintLayout = itemView.findViewById(R.id.secondContainer)


}
