/*
 * Wraps a MapFragment receiver as a no-argument callback that casts the receiver and calls its
 * onLocationClicked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocationClickedReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapFragment::class.java,
    "onLocationClicked",
    "onLocationClicked()V",
    0,
), Function0<Any?> {

    override fun invoke() {
      (receiver as MapFragment).onLocationClicked()
    }
}
