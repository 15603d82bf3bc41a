/*
 * Stand-in for Google Play services on the test device (Robolectric's device has none). On a phone, the
 * Maps SDK in the app loads its creator from the Play services app and asks it, through Binder
 * interfaces, for its bitmap descriptor factory, camera update factory and map fragments, whose maps
 * Play services draws; here [startWithPlayServicesMaps] hands the SDK this creator. A descriptor wraps
 * what it is made from, a camera update is a change of camera, and a map fragment's map is a
 * [StandInMap], which draws nothing. Only the calls the app makes are answered; any other gets an empty
 * answer.
 */
package device

import android.content.Context
import android.graphics.Bitmap
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PinConfig
import java.lang.reflect.Proxy

private object BitmapDescriptorFactoryStandIn : zzi {
    override fun asBinder() = Binder()
    override fun zzd(): IObjectWrapper = ObjectWrapper.wrap("defaultMarker")
    override fun zze(hue: Float): IObjectWrapper = ObjectWrapper.wrap(hue)
    override fun zzf(resourceOrAsset: String): IObjectWrapper = ObjectWrapper.wrap(resourceOrAsset)
    override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(bitmap)
    override fun zzh(file: String): IObjectWrapper = ObjectWrapper.wrap(file)
    override fun zzi(path: String): IObjectWrapper = ObjectWrapper.wrap(path)
    override fun zzj(pin: PinConfig): IObjectWrapper = ObjectWrapper.wrap(pin)
    override fun zzk(resourceId: Int): IObjectWrapper = ObjectWrapper.wrap(resourceId)
}

/** A camera update as the SDK carries it: the change it makes to the camera. */
internal typealias CameraChange = (CameraPosition) -> CameraPosition

private val cameraUpdateFactory: ICameraUpdateFactoryDelegate = binder { name, a ->
    val change: CameraChange? = when (name) {
        "newCameraPosition" -> { _ -> a[0] as CameraPosition }
        "newLatLngZoom" -> { _ -> CameraPosition.fromLatLngZoom(a[0] as LatLng, a[1] as Float) }
        else -> null
    }
    change?.let { ObjectWrapper.wrap(it) }
}

/** A map fragment's delegate: a blank view, and its map handed to each getMapAsync on the main thread, as Play services hands it once ready. */
private fun mapFragmentDelegate(activity: Context): IMapFragmentDelegate {
    val map = StandInMap(activity).also { shownMaps += it }
    return binder { name, a ->
        when (name) {
            "onCreateView" -> ObjectWrapper.wrap(View(activity).also { map.view = it })
            "getMapAsync" -> Handler(Looper.getMainLooper()).post { (a[0] as zzat).zzb(map.delegate) }
            "isReady" -> true
            "getMap" -> map.delegate
            else -> null
        }
    }
}

private val creator: zzf = binder { name, a ->
    when (name) {
        "zzd" -> 1 // the renderer: the legacy one
        "zze" -> cameraUpdateFactory
        "zzf" -> mapFragmentDelegate(ObjectWrapper.unwrap(a[0] as IObjectWrapper))
        "zzj" -> BitmapDescriptorFactoryStandIn
        else -> null
    }
}

/** The maps that map fragments have shown since the start, newest last. */
val shownMaps = mutableListOf<StandInMap>()

/**
 * What the Play services app does for the Maps SDK on a device: the SDK finds its creator (which the SDK
 * otherwise loads from Play services' package, and keeps) and, before the app first asks for an icon,
 * its bitmap descriptor factory.
 */
fun startWithPlayServicesMaps() {
    shownMaps.clear()
    zzcc::class.java.declaredFields.single { it.type == zzf::class.java }.apply { isAccessible = true }.set(null, creator)
    BitmapDescriptorFactory.zza(BitmapDescriptorFactoryStandIn)
}

/** One Binder interface of Play services' side, answered per method name by [answer]; a call it leaves unanswered gets an empty answer. */
internal inline fun <reified T : IInterface> binder(crossinline answer: (name: String, args: Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        val a: Array<Any?> = args ?: arrayOf()
        when (method.name) {
            "asBinder" -> Binder()
            "equals" -> self === a[0]
            "hashCode" -> System.identityHashCode(self)
            "toString" -> T::class.java.simpleName
            else -> answer(method.name, a) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        }
    } as T
