package app.cache.local

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes RawValue under the serial name LocalMediaType.Raw, with both string elements
 * required.
 */
@OptIn(InternalSerializationApi::class)
object LocalMediaTypeRawSerializer : GeneratedSerializer<RawValue> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.Raw",
        this,
        2
    ).apply {
        // Element order 0 serializedValue, 1 value is shared by decode and encode.
        addElement("serializedValue", false)
        addElement("value", false)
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
        // Reads elements in any order until DECODE_DONE; unknown indexes throw.
        loop@ while (true) {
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
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both bits must be set; seen = 1 means value was missing and decoding fails.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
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
