/*
 * Implements a zero-argument function whose behaviour is chosen by the selector a, with every
 * branch working on the one state holder b. Some branches return a value read from b.value, some
 * hand b to MapAttributionScope, and the rest overwrite b.value and return Unit. The casts assume
 * b.value has the type the chosen branch expects, and a mismatched value throws.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.g0_2
import androidx.compose.ui.layout.w_2
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope

/** Shared body of several state lambdas; [a] selects which one runs against the state [b]. */
class n_2(@JvmField val b: g0_2<Any?>, @JvmField val a: Int) : Function0<Any?> {

   override fun invoke(): Any? {
      // Selectors 9 to 12 and 22 flip a Boolean; 13, 14 and 18 to 20 set true; 23 to 26 set null;
      // everything else sets false.
      when (a) {
         0 -> return j_2(b.value as Function1<*, *>)
         1 -> {
            // Selectors 1 to 3 share this body: b.value must be a w_2 or null, and a null is first
            // reported through u.a_2.d.
            val value = b.value as w_2?
            if (value == null) {
               u.a_2.d("Required value was null.")
            }
            return value
         }
         2 -> {
            val value = b.value as w_2?
            if (value == null) {
               u.a_2.d("Required value was null.")
            }
            return value
         }
         3 -> {
            val value = b.value as w_2?
            if (value == null) {
               u.a_2.d("Required value was null.")
            }
            return value
         }
         4 -> {
            // Keeps only entries whose b.a equals "composable", in their original order, in a new
            // list on each call; an empty input gives an empty list.
            val entries = b.value as List<*>
            val list = ArrayList<Any?>()
            for (entry in entries) {
               if ((entry as l1.p_2).b.a == "composable") {
                  list.add(entry)
               }
            }
            return list
         }
         5 -> return MapAttributionScope.p(b)
         6 -> return MapAttributionScope.n(b)
         7 -> return MapAttributionScope.c(b)
         8 -> return MapAttributionScope.A(b)
         9 -> {
            // Toggles the flag; a null or non-Boolean value throws on the cast.
            b.value = !(b.value as Boolean)
            return Unit
         }
         10 -> {
            b.value = !(b.value as Boolean)
            return Unit
         }
         11 -> {
            b.value = !(b.value as Boolean)
            return Unit
         }
         12 -> {
            b.value = !(b.value as Boolean)
            return Unit
         }
         13 -> {
            b.value = true
            return Unit
         }
         14 -> {
            b.value = true
            return Unit
         }
         15 -> {
            b.value = false
            return Unit
         }
         16 -> {
            b.value = false
            return Unit
         }
         17 -> {
            b.value = false
            return Unit
         }
         18 -> {
            b.value = true
            return Unit
         }
         19 -> {
            b.value = true
            return Unit
         }
         20 -> {
            b.value = true
            return Unit
         }
         21 -> {
            b.value = false
            return Unit
         }
         22 -> {
            b.value = !(b.value as Boolean)
            return Unit
         }
         23 -> {
            b.value = null
            return Unit
         }
         24 -> {
            b.value = null
            return Unit
         }
         25 -> {
            b.value = null
            return Unit
         }
         26 -> {
            b.value = null
            return Unit
         }
         27 -> {
            b.value = false
            return Unit
         }
         28 -> {
            b.value = false
            return Unit
         }
         else -> {
            // Any selector above 28 or below 0 lands here, so an unknown selector writes false
            // instead of failing.
            b.value = false
            return Unit
         }
      }
   }
}
