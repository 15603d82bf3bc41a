/*
 * Serializes PluralTextResource as two required Int elements, "pluralId" at index 0 and "quantity"
 * at index 1. Both use the built-in Int serializer directly, so no lazy slots are needed, and the
 * same indexes appear in childSerializers, in the descriptor and in serialize and deserialize.
 * deserialize holds both values at 0 while reading, records decoded elements as bits 1 and 2, and
 * rejects input that lacks either one. A 0 in the result therefore always comes from the input,
 * never from the placeholder.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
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
object PluralTextResourceSerializer : GeneratedSerializer<PluralTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = pluralId */
            Int.serializer(),
            /* [1] = quantity */
            Int.serializer(),
        )

    /**
     * The order of the element calls fixes indexes 0 and 1. Swapping them without changing
     * serialize and deserialize would exchange pluralId and quantity.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource",
        ) {
            element(
                elementName = "pluralId",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
            element(
                elementName = "quantity",
                descriptor = childSerializers()[1].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: PluralTextResource,
    ) {
        // Each field is written in element order between beginStructure and endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.pluralId)
        output.encodeIntElement(descriptor, 1, value.quantity)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PluralTextResource {
        // Bit 1 of seen marks pluralId and bit 2 marks quantity.
        var seen = 0
        var pluralId = 0
        var quantity = 0

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // Elements are read in whatever order the input gives; any index other than 0 or 1
            // raises SerializationException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* pluralId */ 0 -> {
                    pluralId = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                /* quantity */ 1 -> {
                    // A repeated element overwrites the earlier value, and setting its mask bit
                    // again has no further effect.
                    quantity = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        // The structure is ended before the required-field check, so a rejected value still has
        // its structure closed on the decoder.
        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 3) != 3) {
            // Example: input with only quantity = 5 gives seen = 2; 2 and 3 = 2, which is not 3,
            // so pluralId is reported missing and PluralTextResource(0, 5) is never built.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PluralTextResource(pluralId, quantity)
    }
}
