/*
 * Records, for one LocalTileType, how many tiles there are in total and how many are downloaded.
 * It is serialized by LocalTileTypeDownloadSummarySerializer, which uses companion slot 2 for the
 * tileType serializer.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LocalTileTypeDownloadSummarySerializer::class)
data class LocalTileTypeDownloadSummary (
    val totalTiles: Int,
    val downloadedTiles: Int,
    val tileType: LocalTileType
) {
    /**
     * Slot 2 must stay non-null, because the serializer dereferences it with !!.
     */
    companion object {
        // Element serializers created on first use; null for the built-in Int elements.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<LocalTileType>() }
        )
    }
}
