package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.R
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.ResourceEvent

/**
 * Bound callable for MapViewModel.onLayersButtonClicked; receiver must be a MapViewModel.
 */
internal class LayersButtonClickedReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapViewModel::class.java,
    "onLayersButtonClicked",
    "onLayersButtonClicked()V",
    0,
), Function0<Unit> {

    override fun invoke() {
      // Sent on mapSettingsEvent, not navigationEvent, so whoever observes the settings sheet
      // receives it.
      val event = ResourceEvent(R.id.actionMapSettingsSheetModalFragmentToMapFragment)

      (receiver as MapViewModel).mapSettingsEvent.i(event)
    }
}
