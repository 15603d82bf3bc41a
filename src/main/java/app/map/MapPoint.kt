package app.map

import com.google.android.gms.maps.model.LatLng

// A thing on the map with one position: MultiAction's analytics case logs its coordinates
// (the well site's entrance list hands itself in as the point).
interface MapPoint {
    val position: LatLng
}
