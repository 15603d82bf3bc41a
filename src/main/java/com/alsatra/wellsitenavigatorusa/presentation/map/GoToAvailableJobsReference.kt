/*
 * Wraps a MapViewModel receiver as a no-argument callback that sets navigationEvent to a fixed
 * argument-free navigation action directly, without calling any view model method.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.navigation.ActionOnlyNavDirections

internal class GoToAvailableJobsReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapViewModel::class.java,
    "goToAvailableJobs",
    "goToAvailableJobs()V",
    0,
), Function0<Any?> {

    override fun invoke() {
      // navigation action resource id
      val event = ActionOnlyNavDirections(2131427423)

      (receiver as MapViewModel).navigationEvent.value = event
    }
}
