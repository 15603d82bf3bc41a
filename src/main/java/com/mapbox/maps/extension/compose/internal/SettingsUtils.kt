/*
 * Copies the gesture options held in a GesturesSettings value onto a live
 * GesturesSettingsInterface within one updateSettings call.
 */
package com.mapbox.maps.extension.compose.internal

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface

/**
 * Extension function that applies [gesturesSettings] to the current [GesturesSettingsInterface] instance.
 *
 * @param gesturesSettings is the [GesturesSettings] object to be applied
 */
public fun GesturesSettingsInterface.applySettings(gesturesSettings: GesturesSettings) {
  updateSettings {
    // Inside this block, this is the settings being edited, so the roles flip: gesturesSettings is
    // the source and the edited settings are passed in as the target.
    gesturesSettings.applySettingsUpdate(this)
  }
}

/**
 * The receiver is the source and updateSettings is the target; only the fields assigned below are
 * copied, and any other field keeps the target's previous value.
 */
private fun GesturesSettings.applySettingsUpdate(updateSettings: GesturesSettings) {
  updateSettings.rotateEnabled = this.rotateEnabled
  updateSettings.pinchToZoomEnabled = this.pinchToZoomEnabled
  updateSettings.scrollEnabled = this.scrollEnabled
  updateSettings.simultaneousRotateAndPinchToZoomEnabled =
    this.simultaneousRotateAndPinchToZoomEnabled
  updateSettings.pitchEnabled = this.pitchEnabled
  updateSettings.scrollMode = this.scrollMode
  updateSettings.doubleTapToZoomInEnabled = this.doubleTapToZoomInEnabled
  updateSettings.doubleTouchToZoomOutEnabled = this.doubleTouchToZoomOutEnabled
  updateSettings.quickZoomEnabled = this.quickZoomEnabled
  updateSettings.focalPoint = this.focalPoint
  updateSettings.pinchToZoomDecelerationEnabled = this.pinchToZoomDecelerationEnabled
  updateSettings.rotateDecelerationEnabled = this.rotateDecelerationEnabled
  updateSettings.scrollDecelerationEnabled = this.scrollDecelerationEnabled
  updateSettings.increaseRotateThresholdWhenPinchingToZoom =
    this.increaseRotateThresholdWhenPinchingToZoom
  updateSettings.increasePinchToZoomThresholdWhenRotating =
    this.increasePinchToZoomThresholdWhenRotating
  updateSettings.zoomAnimationAmount = this.zoomAnimationAmount
  updateSettings.pinchScrollEnabled = this.pinchScrollEnabled
}
