/*
 * A LinearLayoutManager whose Q0 override writes the given position into scroller, cast to V_2,
 * and then passes scroller to R0.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.V_2
import com.google.android.material.datepicker.F

open class CenterLayoutManager(
    orientation: Int,
    reverseLayout: Boolean
) :
    LinearLayoutManager(orientation, reverseLayout) {
    /**
     * This must be assigned, and must be a V_2, before Q0 runs, or the call throws.
     */
    lateinit var scroller: F

    final override fun Q0(
        recyclerView: RecyclerView,
        position: Int,
    ) {
        (scroller as V_2).a = position
        R0(scroller)
    }
}
