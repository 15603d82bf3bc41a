/*
 * A kotlinx.serialization serializer that turns an IdTextResource into a structure with one
 * required Int element "id" and back. The descriptor is built from childSerializers, so index 0 in
 * childSerializers, in the descriptor and in serialize and deserialize must all mean id. serialize
 * writes that one element. deserialize reads element indexes until DECODE_DONE, records in a bit
 * mask that id arrived, and rejects input without it.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object IdTextResourceSerializer : GeneratedSerializer<IdTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = id */
            Int.serializer(),
        )

    /**
     * The serial name is the full class path, and formats that write type names take it from here,
     * so renaming it changes what is written and read for this type.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource",
        ) {
            element(
                elementName = "id",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: IdTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written in element order between beginStructure and endStructure.
        output.encodeIntElement(descriptor, 0, value.id)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IdTextResource {
        // Bit 1 of seen marks id. The starting 0 in id is only a placeholder and is never returned
        // unless bit 1 is set.
        var seen = 0
        var id = 0

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // Elements may arrive in any order and the loop ends only on DECODE_DONE; an index
            // outside the descriptor raises SerializationException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* id */ 0 -> {
                    id = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        // The structure is ended before the required-field check, so a rejected value still has
        // its structure closed on the decoder.
        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 1) != 1) {
            // Example: an empty structure leaves seen = 0; 0 and 1 = 0, which is not 1, so id is
            // reported missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return IdTextResource(id)
    }
}
