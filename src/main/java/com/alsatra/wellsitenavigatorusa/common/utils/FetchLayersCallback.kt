/*
 * Function object with two modes. Kind 0 takes a Retrofit Response and hands it to
 * getUserLayersStep on an IO coroutine, together with the repository and the two optional
 * callbacks given to the constructor. Any other kind fills a Firebase analytics parameter builder
 * with marker and layer values.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

class FetchLayersCallback(
    private val firstArg: Any?,
    private val kind: Int,
    private val secondArg: Any?,
    private val thirdArg: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val response = p1 as Response<*>
            GlobalScope.launch(
                Dispatchers.IO,
                block = getUserLayersStep(
                    response = response,
                    layerRepository = firstArg as LayerRepository,
                    getUserLayersSettings = secondArg as Function3<*, *, *, *>?,
                    onResult = thirdArg as Function2<*, *, *>?
                )
            )
            return Unit
        }
        val builder = p1 as com.google.firebase.analytics.ParametersBuilder
        builder.bundle.putString("markerId", firstArg as String?)
        // A null marker name becomes an empty string, while null marker and layer ids are put into
        // the bundle as they are.
        builder.param("markerName", (secondArg as String?) ?: "")
        builder.bundle.putString("layerId", thirdArg as String?)
        return Unit
    }
}
