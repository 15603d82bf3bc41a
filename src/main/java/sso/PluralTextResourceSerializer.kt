package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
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
 * Serializer for PluralTextResource with two required Int elements, "pluralId" at 0 and "quantity"
 * at 1.
 */
@OptIn(InternalSerializationApi::class)
object PluralTextResourceSerializer : GeneratedSerializer<PluralTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = pluralId */
            Int.serializer(),
            /* [1] = quantity */
            Int.serializer(),
        )

    /**
     * Element order fixes the indices that deserialize matches on; swapping the two would silently
     * exchange both Int values, since they share a type.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource",
            generatedSerializer = this,
            elementsCount = 2,
        ).also {
            it.addElement(
                name = "pluralId",
                isOptional = false,
            )
            it.addElement(
                name = "quantity",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: PluralTextResource,
    ) {
        // Field writing is delegated to write$Self; this object only brackets it with
        // beginStructure and endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        PluralTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PluralTextResource {
        // Bit mask of decoded elements: 1 for "pluralId", 2 for "quantity"; 3 means both were
        // present.
        var seen = 0
        // Zero is only a placeholder; whether a field was really decoded is tracked by the mask,
        // not by this value.
        var pluralId = 0
        var quantity = 0

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // Elements are read in whatever order the input gives; any index other than 0 or 1
            // raises UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* pluralId */ 0 -> {
                    pluralId = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                /* quantity */ 1 -> {
                    quantity = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure once DECODE_DONE ends the loop.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return PluralTextResource(seen, pluralId, quantity, null)
    }
}
