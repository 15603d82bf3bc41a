/*
 * Adapts a recovery lambda to b_2, so k returns whatever produceNewData builds from the
 * CorruptionException.
 */
package app.datastore.handler

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2

class CorruptionHandlerAdapter<T>(
    val produceNewData: (CorruptionException) -> T
) : b_2 {
    override fun k(exception: CorruptionException): T {
        return produceNewData(exception)
    }

}
