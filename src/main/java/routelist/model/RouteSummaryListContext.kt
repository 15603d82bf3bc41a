/*
 * A serializable context that pairs a required CompanyRouteListTab category with an optional
 * search query. The mask constructor rejects a missing category and keeps searchQuery only when
 * bit 2 is set. The companion holds a lazy category serializer at index 0 and null at index 1,
 * because the string serializer is made where it is used.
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
data class RouteSummaryListContext(
    val category: CompanyRouteListTab,
    val searchQuery: String? = null,
) {

    // Used when decoding; seen has one bit set per field that was read.
    constructor(seen: Int, category: CompanyRouteListTab?, searchQuery: String?) : this(
        category.also {
            // For example, seen = 2 (only searchQuery read) fails here because bit 1 is clear.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, RouteSummaryListContextSerializer.descriptor)
            }
        }!!,
        if ((seen and 2) == 0) null else searchQuery,
    )

    companion object {
        @JvmField
        val serializerLazies: Array<Lazy<KSerializer<CompanyRouteListTab>>?> = arrayOf(
            lazy(mode = PUBLICATION, initializer = { CompanyRouteListTab.serializer() }),
            null,
        )
    }
}
