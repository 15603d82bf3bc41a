/*
 * Connects the view model's mediator to localSource and markersSource, and passes each
 * markersSource value through publishMarkers back to the mediator.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

internal fun publishMarkers(vm: SearchViewModel, mins: List<MyLocation>) {
    vm.mediator.i(mins)
}

internal fun displayLocationsOnlineSetup(vm: SearchViewModel) {
    vm.mediator.n(vm.localSource)
    vm.mediator.n(vm.markersSource)
    vm.mediator.m(vm.markersSource) {
        publishMarkers(vm, it)
    }
}
