package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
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
 * Serializer for JoinedTextResource: a list of TextResource "parts" at index 0 and a String
 * "separator" at index 1, both required.
 */
@OptIn(InternalSerializationApi::class)
object JoinedTextResourceSerializer : GeneratedSerializer<JoinedTextResource> {
    /**
     * The "parts" list serializer comes from the class's lazy $childSerializers at index 0, since
     * its element type is the polymorphic TextResource.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = parts */
            JoinedTextResource.`$childSerializers`[0].value,
            /* [1] = separator */
            String.serializer(),
        )

    /**
     * Element order fixes the indices that deserialize matches on; "parts" must stay 0 and
     * "separator" 1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource",
            generatedSerializer = this,
            elementsCount = 2,
        ).also {
            it.addElement(
                name = "parts",
                isOptional = false,
            )
            it.addElement(
                name = "separator",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: JoinedTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        JoinedTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): JoinedTextResource {
        // Bit mask of decoded elements: 1 for "parts", 2 for "separator"; 3 means both were
        // present.
        var seen = 0
        // Both fields start null and stay null if absent; the mask, not the null, tells the
        // constructor which were decoded.
        var parts: List<TextResource>? = null
        var separator: String? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = JoinedTextResource.`$childSerializers`

        var looping = true
        while (looping) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* parts */ 0 -> {
                    // The earlier "parts" value is passed so a repeated element can be merged by
                    // the decoder.
                    parts = input.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, parts) as List<TextResource>?
                    seen = seen or 1
                }

                /* separator */ 1 -> {
                    separator = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure after the loop ends on DECODE_DONE.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return JoinedTextResource(seen, parts, separator, null)
    }
}
