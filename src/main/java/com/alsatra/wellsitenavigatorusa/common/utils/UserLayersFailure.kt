/*
 * Builds the coroutine body launched when a layers request fails. It casts the untyped callback to
 * its expected signature, then reads the current layer summaries from the repository and passes
 * them with the exception, sorted by LayerIdAscComparator.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import kotlinx.coroutines.CoroutineScope

private suspend fun notifyUserLayersFailure(
    onFailure: ((Exception, List<MyLayer>) -> Unit)?,
    exception: Exception,
    dbLayerRepository: LayerRepository,
) {
    // The repository is read only when a callback exists, so a null onFailure skips all database
    // work.
    onFailure?.let {
        val updatedLayers = dbLayerRepository.getLayerSummaries().toList()
        it.invoke(exception, updatedLayers.sortedWith(LayerIdAscComparator()))
    }
}

/** The work SubscriptionResponseCallback launches when the layers request fails. */
@Suppress("UNCHECKED_CAST")
internal fun getUserLayersErrorStep(
    onFailure: Function2<*, *, *>?,
    exception: Exception,
    dbLayerRepository: LayerRepository,
): suspend CoroutineScope.() -> Unit = {
    notifyUserLayersFailure(onFailure as ((Exception, List<MyLayer>) -> Unit)?, exception, dbLayerRepository)
}
