@file:OptIn(InternalSerializationApi::class)

package routelist.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written serializer that writes a single required "folderId" field under the serial name
 * below.
 */
object FolderSerializer : GeneratedSerializer<FolderRouteFilter> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.alsatra.wellsitenavigatorusa.domain_model.routelist.CompanyRouteSummaryListFilter.Folder", this, 1).apply {
            addElement("folderId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val folderIdSerializer = Long.serializer()
        return arrayOf(folderIdSerializer)
    }

    /**
     * Elements may arrive in any order; the loop reads until decodeElementIndex returns -1 and
     * fails on any index other than 0.
     */
    override fun deserialize(decoder: Decoder): FolderRouteFilter {
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        // Zero is only a placeholder; the FolderRouteFilter constructor receives mask 0 when
        // folderId was absent.
        var folderId = 0L
        var done = false

        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    folderId = composite.decodeLongElement(descriptor, 0)
                    // Bit 1 records that folderId was read, so a missing field can be told apart
                    // from a real zero.
                    mask = mask or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return FolderRouteFilter(mask, folderId)
    }

    override fun serialize(encoder: Encoder, value: FolderRouteFilter) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.folderId)
        composite.endStructure(descriptor)
    }
}
