/*
 * Bundles what one screenshot capture needs (host activity, target bitmap, optional map view and
 * map, optional flutter config, pause flag, scaling factor, view-root list and two reassignable
 * lists) and gives it value semantics. equals compares every constructor property, and hashCode
 * folds the same properties in the same order with multiplier 31. toString prints them along with
 * two flags fixed at true.
 */
package app.screenshot

import android.app.Activity
import android.graphics.Bitmap
import androidx.work.impl.model.e_2
import app.capture2.ScalingFactor
import java.lang.ref.WeakReference
import v3.GoogleMap

/**
 * occlusionList and surfaceViewWeakReferenceList are var, so reassigning either while the object
 * sits in a hash-based collection changes its hashCode and can make it unfindable there.
 */
class ScreenshotTakerConfig(
    val activity: Activity?,
    val bitmap: Bitmap,
    val googleMapView: WeakReference<*>?,
    val googleMap: GoogleMap?,
    val flutterConfig: e_2?,
    val isPausedForAnotherApp: Boolean,
    val scalingFactor: ScalingFactor,
    val viewRootDataList: ArrayList<*>,
    var occlusionList: Any,
    var surfaceViewWeakReferenceList: Any,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is ScreenshotTakerConfig) {
                // viewRootDataList is an ArrayList, so it compares by content: two configs holding
                // distinct but element-equal lists still count as equal.
                activity == other.activity && bitmap == other.bitmap && googleMapView == other.googleMapView && googleMap == other.googleMap && flutterConfig == other.flutterConfig && isPausedForAnotherApp == other.isPausedForAnotherApp && scalingFactor == other.scalingFactor && viewRootDataList == other.viewRootDataList && occlusionList == other.occlusionList && surfaceViewWeakReferenceList == other.surfaceViewWeakReferenceList
        } else {
                false
        }
    }

    override fun hashCode(): Int {
        // A nullable property contributes 0 when null, so each term keeps its fixed position in
        // the fold.
        var result = (activity?.hashCode() ?: 0) * 31
        result = (bitmap.hashCode() + result) * 31
        result = (result + (googleMapView?.hashCode() ?: 0)) * 31
        result = (result + (googleMap?.hashCode() ?: 0)) * 31
        // The two always-true flags shown in toString each contribute 1
        result = (((result + (flutterConfig?.hashCode() ?: 0)) * 31 + 1) * 31 + 1) * 31
        // The pause flag adds 1 when true and 0 when false.
        result = (result + (if (isPausedForAnotherApp) 1 else 0)) * 31
        result = (scalingFactor.hashCode() + result) * 31
        result = (viewRootDataList.hashCode() + result) * 31
        result = (occlusionList.hashCode() + result) * 31
        return surfaceViewWeakReferenceList.hashCode() + result
    }

    override fun toString(): String {
        // The two flags printed as true are literals, not properties, so they never differ between
        // instances.
        return "ScreenshotTakerConfig(activity=$activity, bitmap=$bitmap, googleMapView=$googleMapView, googleMap=$googleMap, flutterConfig=$flutterConfig, isImprovedScreenCaptureInUse=true, isPixelCopySupported=true, isPausedForAnotherApp=$isPausedForAnotherApp, scalingFactor=$scalingFactor, viewRootDataList=$viewRootDataList, occlusionList=$occlusionList, surfaceViewWeakReferenceList=$surfaceViewWeakReferenceList)"
    }
}
