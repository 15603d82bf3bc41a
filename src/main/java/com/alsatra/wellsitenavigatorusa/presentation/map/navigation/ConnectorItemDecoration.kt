/*
 * Draws a connector between each pair of neighbouring visible RecyclerView items, running from the
 * center of one item's selected indicator to the next. Each pair becomes a ConnectorSegment, which
 * is handed with the canvas to RouteLinesRenderer. The segment's fraction depends on
 * currentPosition. The offsets given at construction go unchanged into every segment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class ConnectorItemDecoration(
    val startOffset: Float,
    val endOffset: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position up to which connectors count as reached; it is read only inside onDraw, so
     * a new value shows on the next redraw.
     */
    var currentPosition: Int = 0

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter nothing is drawn; with zero items lastIndex is -1, so the position
        // filter below drops every child.
        val lastIndex = parent.adapter?.itemCount?.minus(1) ?: return

        // Pair up neighbouring adapter items so a connector can be drawn between them
        parent.children
            .map { child -> parent.getChildAdapterPosition(child) to child }
            .filter { (position, _) -> position in 0..lastIndex }
            .zipWithNext()
            .map { (departure, arrival) ->
                ConnectorSegment(
                    departure.second,
                    arrival.second,
                    if (arrival.first <= currentPosition) 1.0f else 0.0f,
                    startOffset,
                    endOffset
                )
            }
            .forEach { segment ->
                val renderer = RouteLinesRenderer(segment, canvas)
                val departureIndicator = segment.departure.findViewById<View>(R.id.selected_indicator)
                // Pairs where either item lacks the indicator view are skipped and get no
                // connector.
                if (departureIndicator != null && segment.arrival.findViewById<View>(R.id.selected_indicator) != null) {
                    // Indicator centers in RecyclerView coordinates
                    val startX = (segment.departure.left + departureIndicator.let { (it.left + it.right) / 2 }).toFloat()
                    val startY = (segment.departure.top + segment.departure.findViewById<View>(R.id.selected_indicator)!!.let { (it.top + it.bottom) / 2 }).toFloat()
                    val endY = (segment.arrival.top + segment.arrival.findViewById<View>(R.id.selected_indicator)!!.let { (it.top + it.bottom) / 2 }).toFloat()
                    // Fraction 1 puts midY at endY and 0 puts it at startY; with currentPosition
                    // 2, the pair at positions 1 and 2 gets endY and the pair at 2 and 3 gets
                    // startY.
                    val midY = segment.fraction * endY + (1.0f - segment.fraction) * startY

                    renderer.invoke(startY, midY, endY, startX)
                }
            }
    }
    
}
