/*
 * Footer item for a paged list. It reports load errors through an effect that calls
 * collectLoadError, then builds a layout node with a modifier made from 1.0f and 16f and places a
 * button inside it. The button runs PagingStateLambda(lazyPagingItems, 1) when clicked and shows
 * SearchBarLambda as its content. Both the effect and the click action are stored and rebuilt only
 * when the values they capture change.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.O_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.z_2
import androidx.paging.compose.b_2
import app.ui2.button
import com.alsatra.wellsitenavigatorusa.core.ui.list.PagingStateLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.HashCombiner

class PagingFooterItem(
    val onError: ((Throwable) -> Unit)?,
    val lazyPagingItems: b_2<*>,
) :(d_2, Composer?, Int) -> Unit {

    override fun invoke(
        items: d_2,
        composer: Composer?,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when changed has bit 0x10 set and bit 0x01 clear, for
        // example changed = 16.
        if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
            // s is read from the paging items and passed with the effect below, so the effect is
            // tied to the current value.
            val s = lazyPagingItems.d().c

            // Effect keyed on the current load state; reports an error state to onError
            val invalid = composerImpl.h(lazyPagingItems) or composerImpl.f(onError)
            var errorEffect = composerImpl.L()
            if (invalid || errorEffect === m_2.a) {
                // The effect reads only the refresh state at the time it runs; if that state is an
                // error, its throwable goes to onError, and a null onError makes the effect do
                // nothing.
                val effect: suspend CoroutineScope.() -> Unit = { collectLoadError(lazyPagingItems, onError) }
                errorEffect = effect
                composerImpl.j0(errorEffect)
            }
            @Suppress("UNCHECKED_CAST")
            O_2.e(composerImpl, s, errorEffect as (CoroutineScope, Continuation<Unit>) -> Any?)

            // Column layout node holding the footer button
            val modifier = androidx.compose.foundation.layout.g.t(F0_2.b(androidx.compose.ui.m_2.a, 1.0f), 16f)
            val horizontalAlignment = androidx.compose.ui.d_2.n
            val measurePolicy = B_2.a(androidx.compose.foundation.layout.m_2.c, horizontalAlignment, composerImpl, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            val nodeFactory = androidx.compose.ui.node.g.b
            // A layout node is opened here: k(nodeFactory) or m0() is chosen by composerImpl.S,
            // and then the measure policy, local map, key hash and modifier are written in that
            // order.
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
            z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g.g
            // The key hash is written only when composerImpl.S is set or the value read back
            // differs, so an unchanged hash is not written twice.
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                HashCombiner.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)

            // Only lazyPagingItems is checked here, because the button action captures nothing
            // else; onError changes do not rebuild it.
            val itemsChanged = composerImpl.h(lazyPagingItems)
            var onButtonClick = composerImpl.L()
            if (itemsChanged || onButtonClick === m_2.a) {
                onButtonClick = PagingStateLambda(lazyPagingItems, 1)
                composerImpl.j0(onButtonClick)
            }
            @Suppress("UNCHECKED_CAST")
            button(
                onButtonClick as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                0.0f,
                SearchBarLambda,
                composerImpl,
                100663296,
                254
            )
            // p(true) closes the node opened above, after the button has been placed inside it.
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
}
