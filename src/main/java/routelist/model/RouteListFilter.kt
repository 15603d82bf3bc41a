@file:OptIn(InternalSerializationApi::class)

package routelist.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Which company routes a company route list shows: all of them, those of one folder, or the
 * downloaded (offline) ones.
 */
@Serializable
sealed interface RouteListFilter

@Serializable
data object AllRoutesFilter : RouteListFilter

@Serializable
data object OfflineRoutesFilter : RouteListFilter

/** The company routes of the folder [folderId]; written and read by [FolderSerializer]. */
@Serializable(with = FolderSerializer::class)
data class FolderRouteFilter(val folderId: Long) : RouteListFilter {

    // Used when decoding; seen has bit 1 set when folderId was read.
    constructor(seen: Int, folderId: Long) : this(
        folderId.also {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, FolderSerializer.descriptor)
            }
        }
    )
}
