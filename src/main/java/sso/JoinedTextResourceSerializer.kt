/*
 * Serializes JoinedTextResource as a required "parts" list of TextResource at index 0 and a
 * required String "separator" at index 1. The list serializer sits in a lazy slot and is fetched
 * from childLazies for the descriptor, for encoding and for decoding, so index 0 must stay the
 * list in all three. JoinedTextResource is itself a TextResource, so parts may hold nested joined
 * resources, and each one goes through the element serializer of the list. deserialize accepts
 * elements in any order and builds the result only when bits 1 and 2 of its mask are both set.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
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
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object JoinedTextResourceSerializer : GeneratedSerializer<JoinedTextResource> {
    // Element serializers built on first use, at the element indexes.
    private val childLazies: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { serializer<List<TextResource>>() }, lazy { String.serializer() })

    /**
     * The "parts" list serializer comes from the lazy childLazies at index 0, since
     * its element type is the polymorphic TextResource.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = parts */
            childLazies[0].value,
            /* [1] = separator */
            String.serializer(),
        )

    /**
     * This initializer reads childLazies, and object properties are initialized in declaration
     * order, so childLazies must stay declared above the descriptor.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource",
        ) {
            element(
                elementName = "parts",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
            element(
                elementName = "separator",
                descriptor = childSerializers()[1].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: JoinedTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The cast to KSerializer<List<TextResource>> is unchecked. It holds only while index 0 of
        // childLazies is the list serializer.
        output.encodeSerializableElement(descriptor, 0, childLazies[0].value as KSerializer<List<TextResource>>, value.parts)
        // separator is a plain String element and is written directly, with no lazy slot.
        output.encodeStringElement(descriptor, 1, value.separator)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): JoinedTextResource {
        var seen = 0
        // Both fields start null. The mask, not the null, records whether each field was present.
        var parts: List<TextResource>? = null
        var separator: String? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = childLazies

        var looping = true
        while (looping) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* parts */ 0 -> {
                    // A repeated parts element passes the earlier list to the decoder as the old
                    // value, and the result is cast back to List<TextResource>?.
                    parts = input.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, parts) as List<TextResource>?
                    seen = seen or 1
                }

                /* separator */ 1 -> {
                    separator = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 3) != 3) {
            // Example: input with only separator gives seen = 2; 2 and 3 = 2, which is not 3, so
            // parts is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both !! rely on the mask check above, because each bit is set only right after its field
        // is assigned.
        return JoinedTextResource(parts!!, separator!!)
    }
}
