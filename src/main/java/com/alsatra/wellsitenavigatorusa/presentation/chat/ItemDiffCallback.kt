/*
 * Compares list items for RecyclerView's DiffUtil, with the item kind chosen by the constructor's
 * type code instead of by the items' classes. areItemsTheSame decides whether two items are the
 * same entry, mostly by id, and DiffUtil calls areContentsTheSame only for pairs that passed it,
 * to decide whether the row must be rebound, mostly by equals. Each branch casts both items to the
 * class its code expects, so a code that does not match the list's items throws
 * ClassCastException, and any code outside 0 to 12 is handled as Entrance.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobData
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.NavigationDestination
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.NoneNavigationDestination
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.WrappedStop
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RoutePlanAction
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RoutePlanDefaultAction
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.WrappedRoutePlanStop

import androidx.recyclerview.widget.DiffUtil

/**
 * type picks the branch in both methods; T itself is only checked at run time through those casts.
 */
class ItemDiffCallback<T : Any>(val type: Int): DiffUtil.ItemCallback<T>() {

    // A chat row (type 0) is a message, a date header or a corrupted message; each is known by its id.
    private fun chatRowKey(item: Any): Any = when (item) {
        is ChatMessage -> item.getTitle()
        is ChatDateHeader -> item.id
        else -> (item as ChatRouteBase).title
    }


    /**
     * True means both items stand for the same entry, so DiffUtil can update or move that row in
     * place instead of removing it and inserting a new one.
     */
    override fun areItemsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return when(type) {
            // Compares the keys from chatRowKey; an item that is neither ChatMessage nor
            // ChatDateHeader must be a ChatRouteBase or the cast there throws.
            0 -> {
                chatRowKey(oldItem) ==
                        chatRowKey(newItem)

            }
            1 -> {
                (oldItem as CustomFolderWithMarkers).folderId ==
                        (newItem as CustomFolderWithMarkers).folderId

            }
            2 ->{
                (oldItem as CustomMarker).id == (
                        newItem as CustomMarker).id
            }
            3 ->{
                (oldItem as MyLocation).id == (
                        newItem as MyLocation).id
            }
            4 ->{
                // These bare casts throw if either item is not a NavigationDestination and
                // smart-cast both for the checks below.
                oldItem as NavigationDestination
                newItem as NavigationDestination

                // A WrappedStop is known by its stop name, so two stops with the same name count
                // as one item; the NoneNavigationDestination placeholder matches only itself, and
                // a stop never matches the placeholder.
                if(oldItem is WrappedStop && newItem is WrappedStop) {
                    oldItem.stop.name == (newItem.stop.name)
                } else if (oldItem == NoneNavigationDestination.INSTANCE &&
                    newItem == NoneNavigationDestination.INSTANCE) true
                else false
            }
            5 ->{
                (oldItem as HazmatProfile).id == (
                        newItem as HazmatProfile).id
            }
            6 ->{
                oldItem as RecordRoute
                newItem as RecordRoute
                oldItem.id == newItem.id
            }
            7 ->{
                oldItem as RoutePlanAction
                newItem as RoutePlanAction

                // Route plan stops match by stop name; the RoutePlanDefaultAction placeholder
                // matches only itself, never a stop.
                if(oldItem is WrappedRoutePlanStop && newItem is WrappedRoutePlanStop) {
                    oldItem.stop.name == (newItem.stop.name)
                } else if (oldItem == RoutePlanDefaultAction.INSTANCE &&
                    newItem == RoutePlanDefaultAction.INSTANCE) true
                else false
            }
            // Type 8 compares HazmatProfile exactly as type 5 does.
            8 ->{
                (oldItem as HazmatProfile).id == (
                        newItem as HazmatProfile).id
            }

            9 ->{
                (oldItem as MyLayer).id == (
                        newItem as MyLayer).id
            }

            10 ->{
                (oldItem as MySubscription).id == (
                        newItem as MySubscription).id
            }

            11 ->{
                (oldItem as JobData).id == (
                        newItem as JobData).id
            }

            // No id is compared for an autocomplete place, so it is keyed by its coordinates
            // joined as text: latitude 1.5 and longitude -2.0 give "1.5-2.0".
            12 ->{
                oldItem as PlaceAutocomplete
                newItem as PlaceAutocomplete
                "${oldItem.latitude}${oldItem.longitude}" ==
                        "${newItem.latitude}${newItem.longitude}"
            }
            else -> (oldItem as Entrance).id == (
                    newItem as Entrance).id
        }
    }

    /**
     * False makes the adapter rebind the row; most branches rely on the item class's own equals.
     */
    override fun areContentsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return when(type) {
            // Chat rows use the equals of whatever class the item is, with no cast, so mixed row
            // kinds simply compare unequal unless their equals says otherwise.
            0 -> {
                oldItem ==
                        newItem
            }
            1 -> {
                (oldItem as CustomFolderWithMarkers) ==
                        (newItem as CustomFolderWithMarkers)
            }
            2 -> {
                (oldItem as CustomMarker) ==
                        (newItem as CustomMarker)
            }

            3 -> {
                (oldItem as MyLocation) ==
                        (newItem as MyLocation)
            }

            4 ->{
                oldItem as NavigationDestination
                newItem as NavigationDestination

                // Only a stop's name, latLng and canChangeOrder are compared, so a change to any
                // other stop field does not trigger a rebind; two placeholders compare equal.
                return if(oldItem is WrappedStop && newItem is WrappedStop) {
                     oldItem.stop.name == newItem.stop.name &&
                             oldItem.stop.latLng == newItem.stop.latLng &&
                             oldItem.stop.canChangeOrder ==
                             newItem.stop.canChangeOrder
                 } else oldItem == NoneNavigationDestination.INSTANCE &&
                        newItem == NoneNavigationDestination.INSTANCE
            }

            5 ->{
                (oldItem as HazmatProfile) ==
                        (newItem as HazmatProfile)
            }

            6 ->{
                (oldItem as RecordRoute) ==
                        (newItem as RecordRoute)
            }

            7 ->{
                oldItem as RoutePlanAction
                newItem as RoutePlanAction

                // Same rule as type 4, applied to WrappedRoutePlanStop and the
                // RoutePlanDefaultAction placeholder.
                return if(oldItem is WrappedRoutePlanStop && newItem is WrappedRoutePlanStop) {
                    oldItem.stop.name == newItem.stop.name &&
                            oldItem.stop.latLng == newItem.stop.latLng &&
                            oldItem.stop.canChangeOrder ==
                            newItem.stop.canChangeOrder
                } else oldItem == RoutePlanDefaultAction.INSTANCE &&
                        newItem == RoutePlanDefaultAction.INSTANCE
            }

            8 ->{
                (oldItem as HazmatProfile) ==
                        (newItem as HazmatProfile)
            }

            9 ->{
                (oldItem as MyLayer) ==
                        (newItem as MyLayer)
            }

            10 ->{
                (oldItem as MySubscription) ==
                        (newItem as MySubscription)

            }
            11 ->{
                (oldItem as JobData) ==
                        (newItem as JobData)
            }
            // Contents use the same coordinate string as identity, so any pair matched by
            // areItemsTheSame counts as unchanged and a place whose other fields change is not
            // rebound.
            12 ->{
                oldItem as PlaceAutocomplete
                newItem as PlaceAutocomplete
                "${oldItem.latitude}${oldItem.longitude}" ==
                        "${newItem.latitude}${newItem.longitude}"
            }

            else -> (oldItem as Entrance) ==
                    (newItem as Entrance)
        }

    }
}
