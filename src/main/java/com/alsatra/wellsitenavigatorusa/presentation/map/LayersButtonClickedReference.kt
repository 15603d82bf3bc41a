/*
 * Wraps a MapViewModel receiver as a no-argument callback that sets navigationEvent to an
 * argument-free navigation action instead of calling a view model method.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.R
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.navigation.ActionOnlyNavDirections

internal class LayersButtonClickedReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapViewModel::class.java,
    "onLayersButtonClicked",
    "onLayersButtonClicked()V",
    0,
), Function0<Any?> {

    /**
     * A new ActionOnlyNavDirections is built on each invocation, carrying only the action id
     * R.id.r_7f0b006d and no arguments.
     */
    override fun invoke() {
      // Sent on navigationEvent, which the map screen observes.
      val event = ActionOnlyNavDirections(R.id.r_7f0b006d)

      (receiver as MapViewModel).navigationEvent.value = event
    }
}
