/*
 * Receives the ready map from either a SupportMapFragment or a MapFragment and gives the shared
 * lookaheadLayoutManager the map and a weak reference to the fragment's view.
 */
package lifecycle

import app.di.ServiceContainer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import java.lang.ref.WeakReference

class MapReadyListener(
    val fragment: Any,
    val type: Int
) : OnMapReadyCallback {
    companion object {
        const val SUPPORT = 0
    }
    override fun onMapReady(googleMap: GoogleMap) {
        // Any type other than SUPPORT is treated as a MapFragment, and either cast throws if
        // fragment is the other class.
        when (type) {
            SUPPORT -> {
                val f = fragment as SupportMapFragment
                with(ServiceContainer.getInstance().lookaheadLayoutManager) {
                    map = googleMap
                    viewRef = WeakReference(f.view)
                }
            }
            else -> {
                val f = fragment as MapFragment
                with(ServiceContainer.getInstance().lookaheadLayoutManager) {
                    map = googleMap
                    viewRef = WeakReference(f.view)
                }
            }
        }
    }
}
