/*
 * A serializable data class that holds one RouteListFilter and implements CompanyRouteListTab. Its
 * mask constructor turns decoded parts into an instance, and the companion supplies the filter
 * serializer that CompanyCategorySerializer reads.
 */
@file:OptIn(InternalSerializationApi::class)

package routelist.model

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class Company2(val filter: RouteListFilter) : CompanyRouteListTab {

    // Used when decoding; seen has one bit set per field that was read.
    constructor(seen: Int, filter: RouteListFilter?) : this(
        filter.also {
            // Bit 1 marks the filter. For example, seen = 0 means it was absent, so this throws
            // before the !! below is reached.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, CompanyCategorySerializer.descriptor)
            }
        }!!
    )

    companion object {
        // PUBLICATION mode lets racing threads each build the serializer, but only the first
        // finished value is kept for all readers.
        @JvmField
        val serializerLazies: Array<Lazy<KSerializer<RouteListFilter>>> = arrayOf(
            lazy(mode = PUBLICATION, initializer = { RouteListFilter.serializer() })
        )
    }
}
