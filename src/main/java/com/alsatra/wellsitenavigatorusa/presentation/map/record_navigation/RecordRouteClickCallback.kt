/*
 * Looks up the clicked row's route id in the adapter's current list and forwards it, with the type
 * and position, to the adapter's listener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

class RecordRouteClickCallback(
    private val adapter: RecordRouteAdapter
) : (Int, RecordRouteListCallbackEnum) -> Unit {

    override fun invoke(position: Int, type: RecordRouteListCallbackEnum) {
        val itemId = adapter.currentList[position].id
        adapter.onResultClickListener(itemId, type, position)
    }
}
