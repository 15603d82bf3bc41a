/*
 * Serializes IdWithArgTextResource as a structure with a required Int "id" at index 0 and a
 * required Array<String> "arg" at index 1. The array serializer lives in a lazy slot and is
 * reached through childLazies when the descriptor is built, when arg is encoded and when it is
 * decoded, so all of these rely on the same index order. deserialize reads elements in any order,
 * sets bit 1 for id and bit 2 for arg, and builds the object only when both bits are present.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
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
object IdWithArgTextResourceSerializer : GeneratedSerializer<IdWithArgTextResource> {
    // Element serializers built on first use, at the element indexes.
    private val childLazies: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { Int.serializer() }, lazy { serializer<Array<String>>() })

    /**
     * The array serializer for "arg" comes from the lazy childLazies, so index 1
     * here must line up with index 1 there.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = id */
            Int.serializer(),
            /* [1] = arg */
            childLazies[1].value,
        )

    /**
     * Building the descriptor reads childLazies through childSerializers, and object properties
     * are initialized in declaration order, so childLazies must stay declared above this property.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource",
        ) {
            element(
                elementName = "id",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
            element(
                elementName = "arg",
                descriptor = childSerializers()[1].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: IdWithArgTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        // The cast is unchecked because childLazies is typed KSerializer<*>. It holds only while
        // index 1 stays the Array<String> serializer.
        output.encodeSerializableElement(descriptor, 1, childLazies[1].value as KSerializer<Array<String>>, value.arg)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IdWithArgTextResource {
        var seen = 0
        var id = 0
        // arg stays null until it is decoded, and its current value is handed back to the decoder
        // as the previous value.
        var arg: Array<String>? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = childLazies

        var looping = true
        while (looping) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* id */ 0 -> {
                    id = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                /* arg */ 1 -> {
                    // If arg appears twice, the earlier array is passed in as the old value, and
                    // the result is cast back to Array<String>?.
                    arg = input.decodeSerializableElement(descriptor, 1, lazySerializers[1].value, arg) as Array<String>?
                    seen = seen or 2
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 3) != 3) {
            // Example: input with only id gives seen = 1; 1 and 3 = 1, which is not 3, so arg is
            // reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // arg!! relies on the mask check above, because bit 2 is set only right after arg is
        // assigned.
        return IdWithArgTextResource(id, arg!!)
    }
}
