/*
 * Wraps a MapViewModel receiver as a no-argument callback; invoking it casts the receiver and
 * calls postponeUserInfoPopUp on it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissUserInfoDialogReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapViewModel::class.java,
    "onDismissUserInfoDialog",
    "onDismissUserInfoDialog()V",
    0,
), Function0<Any?> {

    override fun invoke() {
      (receiver as MapViewModel).postponeUserInfoPopUp()
    }
}
