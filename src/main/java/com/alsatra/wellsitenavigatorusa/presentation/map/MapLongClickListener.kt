/*
 * Forwards a long click to MapFragment.handleLongClick when kind is 0, and otherwise to
 * handleAlternateLongClick. It returns the handler's Boolean, which tells Android whether the
 * click was consumed.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.view.View
import kotlin.jvm.internal.Ref

class MapLongClickListener(
    private val fragment: MapFragment,
    private val viewRef: Ref.ObjectRef<View>,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View) = when(kind) {
        0 -> {
             MapFragment.handleLongClick(fragment, viewRef, v)
        }
        else -> {
             MapFragment.handleAlternateLongClick(fragment, viewRef, v)
        }
    }
}
