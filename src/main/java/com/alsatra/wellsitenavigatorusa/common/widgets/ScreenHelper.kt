package com.alsatra.wellsitenavigatorusa.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A wheel of text rows: seven rows show and the middle one is the selected item; a fling settles on
 * a row. Without wrapText three blank rows pad each end; with it the rows repeat without end.
 */
class ScreenHelper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var data: List<String> = emptyList()
    private var textColor = Color.BLACK
    private var textGravity = Gravity.CENTER
    private var selectedPosition = 0
    private val rowHeight = (40 * resources.displayMetrics.density).toInt()

    var wrapText = false
        set(value) {
            field = value
            refresh()
        }

    /** True when the rows repeat, which needs at least one item. */
    val hasWrap: Boolean get() = wrapText && data.isNotEmpty()

    val wrapSize: Int get() = data.size

    /** The index in the data of the middle row. */
    val currentItemPosition: Int get() = selectedPosition

    init {
        layoutManager = LinearLayoutManager(context)
        LinearSnapHelper().attachToRecyclerView(this)
        adapter = RowAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val middle = findChildViewUnder(width / 2f, height / 2f) ?: return
                    val row = getChildAdapterPosition(middle)
                    if (row != NO_POSITION && data.isNotEmpty()) {
                        selectedPosition = if (hasWrap) row % data.size else (row - PADDING).coerceIn(0, data.size - 1)
                    }
                }
            }
        })
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight * (2 * PADDING + 1), MeasureSpec.EXACTLY))
    }

    fun setTextColor(color: Int) {
        textColor = color
        refresh()
    }

    fun setTextGravity(gravity: Int) {
        textGravity = gravity
        refresh()
    }

    fun setData(items: List<String>) {
        data = items
        refresh()
        setCurrentItemPosition(0)
    }

    /** Scrolls so that the item at [position] of the data is the middle row. */
    fun setCurrentItemPosition(position: Int) {
        selectedPosition = position
        post {
            // The top row is PADDING rows above the middle one; a wrapping wheel starts near the
            // middle of its range so that it can turn both ways.
            val top = if (hasWrap) position + ((Int.MAX_VALUE / 2 / data.size) * data.size) - PADDING else position
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(top, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private inner class RowAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.setTextColor(textColor)
            row.gravity = textGravity or Gravity.CENTER_VERTICAL
            row.text = when {
                hasWrap -> data[position % data.size]
                position in PADDING until PADDING + data.size -> data[position - PADDING]
                else -> ""
            }
        }

        override fun getItemCount(): Int = if (hasWrap) Int.MAX_VALUE else data.size + 2 * PADDING
    }

    private companion object {
        // Blank rows above and below the middle row
        const val PADDING = 3
    }
}
