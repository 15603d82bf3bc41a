/*
 * Serializes SimpleTextResource as a structure with one required String element "text" at index 0.
 * childSerializers supplies the String serializer that the descriptor reads, and serialize writes
 * the text between beginStructure and endStructure. deserialize reads the element in a loop until
 * DECODE_DONE and records in a bit mask whether text was read. The object is built only when it
 * was.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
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
object SimpleTextResourceSerializer : GeneratedSerializer<SimpleTextResource> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = text */
            String.serializer(),
        )

    /**
     * The serial name is the full class path, and formats that write type names take it from here,
     * so renaming it changes what is written and read for this type.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource",
        ) {
            element(
                elementName = "text",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: SimpleTextResource,
    ) {
        // Each field is written in element order between beginStructure and endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.text)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SimpleTextResource {
        var seen = 0
        // text stays null until it is read. The mask check below decides whether it is present, so
        // text!! is reached only after text has been assigned.
        var text: String? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var looping = true
        while (looping) {
            // The loop reads until DECODE_DONE; any index other than 0 raises
            // SerializationException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* text */ 0 -> {
                    // A repeated text element overwrites the previous string.
                    text = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 1) != 1) {
            // Example: an empty structure leaves seen = 0; 0 and 1 = 0, which is not 1, so text is
            // reported missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SimpleTextResource(text!!)
    }
}
