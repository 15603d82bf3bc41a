/*
 * Stand-in for Google Play services on the test device (Robolectric's device has none). On a phone, the
 * Play services app hands the Maps SDK its bitmap descriptor factory when the SDK initializes; here
 * [startWithPlayServicesMaps] hands it this one. A descriptor wraps what it is made from; nothing is drawn.
 */
package device

import android.graphics.Bitmap
import android.os.Binder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.PinConfig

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

/** What the Play services app does for the Maps SDK on a device, before the app first asks it for an icon. */
fun startWithPlayServicesMaps() = BitmapDescriptorFactory.zza(BitmapDescriptorFactoryStandIn)
