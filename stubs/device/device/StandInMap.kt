/*
 * Stand-in for the map that Play services draws on a device (see PlayServicesMaps.kt): it draws
 * nothing and keeps in memory what the app gives it (camera, markers, tile overlays, map type and style,
 * UI settings and listeners). A camera the app moves reports its move to the app's camera listeners
 * afterwards on the main thread, as the map does once it has moved. A test acts as the user's finger
 * with [tap], [longPress], [tapMarker] and [drag], which reach the app's listeners.
 */
package device

import android.content.Context
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzau
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import android.os.Handler
import android.os.Looper
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/** A marker on the map, as the app set it. */
class StandInMarker(options: MarkerOptions, private val map: StandInMap) {
    var position: LatLng = options.position
    var title: String? = options.title
    var snippet: String? = options.snippet
    /** What the marker's icon was made from (a bitmap, a hue ...). */
    var icon: Any? = options.icon?.let { ObjectWrapper.unwrap<Any>(it.zza()) }
    var visible = options.isVisible
    var tag: IObjectWrapper? = null

    val delegate: zzah = binder { name, a ->
        when (name) {
            "zzj" -> position
            "zzm" -> title
            "zzA" -> title = a[0] as String?
            "zzl" -> snippet
            "zzy" -> snippet = a[0] as String?
            "zzt" -> icon = ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper)
            "zzi" -> tag ?: noTag
            "zzz" -> tag = a[0] as IObjectWrapper
            "zzI" -> visible
            "zzB" -> visible = a[0] as Boolean
            "zzo" -> map.markers.remove(this)
            "zzE" -> a[0] === delegate
            "zzg" -> System.identityHashCode(this)
            "zzk" -> "m" + System.identityHashCode(this)
            else -> null
        }
    }

    /** The object the app tagged the marker with. */
    val appTag: Any? get() = tag?.let { ObjectWrapper.unwrap<Any>(it) }
}

/** The wrapper of no tag, as the SDK makes it from Java for a null tag. */
private val noTag = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) as IObjectWrapper

class StandInMap(private val context: Context) {
    /** The blank view the map fragment shows. */
    var view: View? = null
    var camera: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 2f)
    val markers = mutableListOf<StandInMarker>()
    val tileOverlays = mutableListOf<TileOverlayOptions>()
    var mapType = 1
    var myLocationEnabled = false
    /** The UI settings the app changed, by name (CompassEnabled ...); the others keep their default, on. */
    val uiSettings = mutableMapOf<String, Boolean>()
    /** The app's listeners, by the name of their setter less "set" (OnMapClickListener ...). */
    val listeners = mutableMapOf<String, Any?>()

    private val main = Handler(Looper.getMainLooper())

    private val uiSettingsDelegate: IUiSettingsDelegate = binder { name, a ->
        when {
            name.startsWith("set") -> uiSettings[name.removePrefix("set")] = a[0] as Boolean
            name.startsWith("is") -> uiSettings[name.removePrefix("is")] ?: true
            else -> null
        }
    }

    private val projection: IProjectionDelegate = binder { name, _ -> if (name == "getVisibleRegion") visibleRegion() else null }

    val delegate: IGoogleMapDelegate = binder { name, a ->
        when {
            name.startsWith("setOn") -> listeners[name.removePrefix("set")] = a[0]
            else -> when (name) {
                "getCameraPosition" -> camera
                "moveCamera", "animateCamera" -> {
                    @Suppress("UNCHECKED_CAST")
                    camera = (ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper) as CameraChange)(camera)
                    main.post { reportMove(REASON_DEVELOPER_ANIMATION) }
                }
                "addMarker" -> StandInMarker(a[0] as MarkerOptions, this).also { markers += it }.delegate
                "addTileOverlay" -> tileOverlayDelegate(a[0] as TileOverlayOptions)
                "clear" -> { markers.clear(); tileOverlays.clear() }
                "getMapType" -> mapType
                "setMapType" -> mapType = a[0] as Int
                "setMapStyle" -> true
                "setMyLocationEnabled" -> myLocationEnabled = a[0] as Boolean
                "isMyLocationEnabled" -> myLocationEnabled
                "getUiSettings" -> uiSettingsDelegate
                "getProjection" -> projection
                else -> null
            }
        }
    }

    private fun tileOverlayDelegate(options: TileOverlayOptions): zzau {
        tileOverlays += options
        return binder { name, _ -> if (name == "zzi") tileOverlays.remove(options) else null }
    }

    private fun reportMove(reason: Int) {
        (listeners["OnCameraMoveStartedListener"] as zzv?)?.zzb(reason)
        (listeners["OnCameraMoveListener"] as zzt?)?.zzb()
        (listeners["OnCameraIdleListener"] as zzp?)?.zzb()
    }

    /** The user taps the map at [at]. */
    fun tap(at: LatLng) = (listeners["OnMapClickListener"] as zzan?)?.zzb(at)

    /** The user presses the map at [at] and holds. */
    fun longPress(at: LatLng) = (listeners["OnMapLongClickListener"] as zzar?)?.zzb(at)

    /** The user taps [marker]; true when the app took the tap. */
    fun tapMarker(marker: StandInMarker): Boolean = (listeners["OnMarkerClickListener"] as zzav?)?.zzb(marker.delegate) ?: false

    /** The user drags and pinches the map until the camera looks at [to] at [zoom]. */
    fun drag(to: LatLng, zoom: Float = camera.zoom) {
        camera = CameraPosition.fromLatLngZoom(to, zoom)
        reportMove(REASON_GESTURE)
    }

    /** What the view shows at the camera, on the Web Mercator plane the map draws on (256 dp wide at zoom 0). */
    fun visibleRegion(): VisibleRegion {
        val metrics = context.resources.displayMetrics
        val width = (view?.width?.takeIf { it > 0 } ?: metrics.widthPixels) / metrics.density
        val height = (view?.height?.takeIf { it > 0 } ?: metrics.heightPixels) / metrics.density
        val world = 256.0 * 2.0.pow(camera.zoom.toDouble())
        val x = (camera.target.longitude + 180) / 360 * world
        val y = (1 - ln(tan(rad(camera.target.latitude)) + 1 / cos(rad(camera.target.latitude))) / PI) / 2 * world
        fun at(dx: Double, dy: Double) = LatLng(
            Math.toDegrees(atan(sinh(PI * (1 - 2 * (y + dy) / world)))),
            ((x + dx) / world * 360 - 180).coerceIn(-180.0, 179.999999),
        )
        val nearLeft = at(-width / 2.0, height / 2.0)
        val farRight = at(width / 2.0, -height / 2.0)
        return VisibleRegion(nearLeft, at(width / 2.0, height / 2.0), at(-width / 2.0, -height / 2.0), farRight, LatLngBounds(nearLeft, farRight))
    }

    private fun rad(degrees: Double) = Math.toRadians(degrees)

    private companion object {
        const val REASON_GESTURE = 1
        const val REASON_DEVELOPER_ANIMATION = 3
    }
}
