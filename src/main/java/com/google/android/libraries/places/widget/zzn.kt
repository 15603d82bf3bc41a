/*
 * Acts as a bound function reference to onPlaceLoadFailed. invoke casts the stored receiver to
 * PlaceDetailsCompactFragment and passes the exception to zzb.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzn (receiver: Any?) : FunctionReferenceImpl(1, receiver, PlaceDetailsCompactFragment::class.java, "onPlaceLoadFailed", "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0), Function1<Exception, Unit>  {
    override fun invoke(p0: Exception) {
        PlaceDetailsCompactFragment.zzb(receiver as PlaceDetailsCompactFragment, p0)
    }
}
