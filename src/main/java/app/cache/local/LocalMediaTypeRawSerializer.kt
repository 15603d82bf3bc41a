/*
 * Converts RawValue to and from a structure of two required strings, serializedValue and value.
 * Deserialize accepts the elements in whatever order the decoder reports them, and each read sets
 * one bit. After the structure ends, both bits must be present before a RawValue is built.
 * Serialize always writes both strings, at indexes 0 and 1.
 */
package app.cache.local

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
object LocalMediaTypeRawSerializer : GeneratedSerializer<RawValue> {
    /**
     * The serial name given here identifies the structure in descriptors; it does not follow the
     * Kotlin name RawValue.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.Raw"
    ) {
        element("serializedValue", childSerializers()[0].descriptor, isOptional = false)
        element("value", childSerializers()[1].descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): RawValue {
        val composite = decoder.beginStructure(descriptor)
        var serializedValue: String? = null
        var value: String? = null
        // Bit n is set once element n has been read.
        var seen = 0
        loop@ while (true) {
            // Any index other than 0, 1 or DECODE_DONE throws SerializationException, so extra
            // elements reported by a format stop decoding.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    serializedValue = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    value = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 covers both elements. Example: if only value was read, seen = 2, and 2 and 3 = 2,
        // so this throws for serializedValue.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The !! casts cannot fail here, because the mask check above passed.
        return RawValue(
            serializedValue = serializedValue!!,
            value = value!!,
        )
    }

    override fun serialize(encoder: Encoder, value: RawValue) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.serializedValue)
            encodeStringElement(descriptor, 1, value.value)
        }
    }
}
