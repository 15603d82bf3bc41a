/*
 * A horizontal layout holding one ScreenHelper wheel that lists "All States" followed by the names
 * of the chosen states. setStates fills both statesList and the wheel, so wheel position p stands
 * for statesList[p - 1] and position 0 for no state. setSelectedState and currentState convert
 * through that one-place offset, and setInitialAllStates replaces statesList without touching the
 * wheel. The wheel text color comes from the view's styled attributes, defaulting to black.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.ScreenHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

class StatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stateWheelPickerView: ScreenHelper
    /**
     * Has to stay aligned with the wheel entries shifted by one, or positions map to the wrong
     * state.
     */
    private var statesList: List<State> = listOf()

    init {
        orientation = HORIZONTAL
        val defaultTextColor = Color.BLACK
        val s = context.obtainStyledAttributes(
            attrs, R.styleable.StatePickerView, defStyleAttr, 0
        )
        val textColor = s.getColor(
            R.styleable.StatePickerView_android_textOffset, defaultTextColor
        )
        s.recycle()

        // Zero width with weight 1 lets the wheel fill the row.
        stateWheelPickerView = ScreenHelper(context).apply {
            setTextColor(textColor)
            wrapText = false
            setTextGravity(Gravity.CENTER)
        }
        addView(
            stateWheelPickerView, LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1F
            )
        )
    }

    fun setSelectedState(state: State?) {
        val positionOffset = stateToPositionOffset(state)
        stateWheelPickerView.setCurrentItemPosition(positionOffset)
    }

    private fun stateToPositionOffset(state: State?): Int = state?.let {
        // A state missing from statesList gives indexOf -1, so the offset is 0 and All States is
        // selected; the third state, at index 2, maps to position 3.
        statesList.indexOf(it) + 1
    } ?: 0 // 0 is reserved for All States

    private fun positionToStateOffset(position: Int): State? = if (position == 0) {
        // 0 is reserved for All States
        null
    } else {
        // Position 3 returns statesList[2].
        statesList[position - 1]
    }

    val currentState: State?
        get() = positionToStateOffset(stateWheelPickerView.currentItemPosition)

    fun setInitialAllStates(states: List<State>) {
        statesList = states
    }

    fun setStates(statesToShow: List<String>, allStatesList: List<State>) {
        // The result keeps the order of allStatesList, not statesToShow, and ids with no matching
        // state are dropped.
        statesList = allStatesList.filter { statesToShow.contains(it.id) }
        stateWheelPickerView.setData(listOf("All States") + statesList.map { it.name })
    }
}
