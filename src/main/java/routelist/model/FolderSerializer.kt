/*
 * Serializer for FolderRouteFilter that describes a class with one required Long element,
 * folderId. Decoding reads element indices until -1, stores the long and sets bit 1 of a mask. It
 * then passes the mask and the value to FolderRouteFilter's two-argument constructor. Encoding
 * writes folderId as a plain long element.
 */
@file:OptIn(InternalSerializationApi::class)

package routelist.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object FolderSerializer : GeneratedSerializer<FolderRouteFilter> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.domain_model.routelist.CompanyRouteSummaryListFilter.Folder") {
            element("folderId", childSerializers()[0].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val folderIdSerializer = Long.serializer()
        return arrayOf(folderIdSerializer)
    }

    override fun deserialize(decoder: Decoder): FolderRouteFilter {
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        // folderId starts at 0, so input without the element reaches the constructor as mask 0
        // with value 0. Only the mask, not the value, shows that it was absent.
        var folderId = 0L
        var done = false

        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    // The long is read directly as a primitive, with no prior value to merge as
                    // the Company2 filter has.
                    folderId = composite.decodeLongElement(descriptor, 0)
                    mask = mask or 1
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        composite.endStructure(descriptor)
        return FolderRouteFilter(mask, folderId)
    }

    override fun serialize(encoder: Encoder, value: FolderRouteFilter) {
        val composite = encoder.beginStructure(descriptor)
        // There is no default check, so folderId is written on every call.
        composite.encodeLongElement(descriptor, 0, value.folderId)
        composite.endStructure(descriptor)
    }
}
