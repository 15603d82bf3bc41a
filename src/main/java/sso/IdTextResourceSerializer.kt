package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for IdTextResource with one required Int element, "id"; its serial name must match
 * the class's fully qualified name so encoded data resolves to it.
 */
@OptIn(InternalSerializationApi::class)
object IdTextResourceSerializer : GeneratedSerializer<IdTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = id */
            Int.serializer(),
        )

    /**
     * Element order here fixes the indices used by childSerializers and deserialize; "id" must
     * stay at index 0.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource",
            generatedSerializer = this,
            elementsCount = 1,
        ).also {
            it.addElement(
                name = "id",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: IdTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Field writing is delegated to the class's own write$Self, so this object only opens and
        // closes the structure around it.
        IdTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IdTextResource {
        // Bit mask of elements decoded; bit 1 marks "id", and the constructor uses it to detect a
        // missing required field.
        var seen = 0
        var id = 0

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // Elements may arrive in any order and the loop ends only on DECODE_DONE; an index
            // outside the descriptor raises UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* id */ 0 -> {
                    id = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // endStructure must follow the loop, after every element has been read.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return IdTextResource(seen, id, null)
    }
}
