/*
 * Converts LocalTileTypeDownloadSummary to and from a three-element structure of totalTiles,
 * downloadedTiles and tileType, all of them required. Deserialize loops over the indexes the
 * decoder reports, records each read in a bit mask and checks mask 7 after endStructure. Serialize
 * always writes all three elements in index order. The tileType serializer is taken from the
 * companion's lazy array slot 2 on each use.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object LocalTileTypeDownloadSummarySerializer : GeneratedSerializer<LocalTileTypeDownloadSummary> {
    /**
     * Creating the descriptor calls childSerializers, which forces the lazy tileType serializer
     * when this object first loads.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileTypeDownloadSummary"
    ) {
        element("totalTiles", childSerializers()[0].descriptor, isOptional = false)
        element("downloadedTiles", childSerializers()[1].descriptor, isOptional = false)
        element("tileType", childSerializers()[2].descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        LocalTileTypeDownloadSummary.lazySerializers[2]!!.value
    )

    override fun deserialize(decoder: Decoder): LocalTileTypeDownloadSummary {
        val composite = decoder.beginStructure(descriptor)
        // The Int holders start at 0 only as placeholders; a summary is built only once the mask
        // proves both counts were actually read.
        var totalTiles = 0
        var downloadedTiles = 0
        var tileType: LocalTileType? = null
        // Bit n is set once element n has been read.
        var seen = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    totalTiles = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    downloadedTiles = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Any tileType already read is passed as the previous value.
                    tileType = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        LocalTileTypeDownloadSummary.lazySerializers[2]!!.value as KSerializer<LocalTileType>,
                        tileType
                    )
                    seen = seen or 4
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Example: input lacking tileType yields seen = 1 or 2 = 3, and 3 and 7 = 3, so this
        // throws; only seen = 7 passes.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // tileType!! cannot fail because bit 2 was checked. No check compares downloadedTiles with
        // totalTiles, so any pair of Int values is accepted.
        return LocalTileTypeDownloadSummary(
            totalTiles = totalTiles,
            downloadedTiles = downloadedTiles,
            tileType = tileType!!,
        )
    }

    /**
     * No element is skipped here; both counts are written even when they are 0.
     */
    override fun serialize(encoder: Encoder, value: LocalTileTypeDownloadSummary) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.totalTiles)
            encodeIntElement(descriptor, 1, value.downloadedTiles)
            encodeSerializableElement(
                descriptor,
                2,
                LocalTileTypeDownloadSummary.lazySerializers[2]!!.value as KSerializer<LocalTileType>,
                value.tileType
            )
        }
    }
}
