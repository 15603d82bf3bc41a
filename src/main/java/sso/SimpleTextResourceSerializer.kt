package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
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
 * Serializer for SimpleTextResource with one required String element, "text".
 */
@OptIn(InternalSerializationApi::class)
object SimpleTextResourceSerializer : GeneratedSerializer<SimpleTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = text */
            String.serializer(),
        )

    /**
     * Serial name and the single element at index 0 must match what deserialize expects.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource",
            generatedSerializer = this,
            elementsCount = 1,
        ).also {
            it.addElement(
                name = "text",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: SimpleTextResource,
    ) {
        // Field writing is delegated to the class's write$Self between beginStructure and
        // endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        SimpleTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SimpleTextResource {
        // Bit mask of decoded elements; bit 1 marks "text".
        var seen = 0
        // Null stands for "not yet decoded"; the mask tells the constructor whether "text"
        // arrived.
        var text: String? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // The loop reads until DECODE_DONE; any index other than 0 raises
            // UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* text */ 0 -> {
                    text = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure once the loop has ended.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return SimpleTextResource(seen, text, null)
    }
}
