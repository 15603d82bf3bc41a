package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.Style
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for StyledTextResource: a TextResource "resource" at index 0 and a Style "style" at
 * index 1, both required.
 */
@OptIn(InternalSerializationApi::class)
object StyledTextResourceSerializer : GeneratedSerializer<StyledTextResource> {
    /**
     * Both child serializers come from the class's lazy $childSerializers, so indices here must
     * match that array.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = resource */
            StyledTextResource.`$childSerializers`[0].value,
            /* [1] = style */
            StyledTextResource.`$childSerializers`[1].value,
        )

    /**
     * Element order fixes the indices 0 and 1 that deserialize matches on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource",
            generatedSerializer = this,
            elementsCount = 2,
        ).also {
            it.addElement(
                name = "resource",
                isOptional = false,
            )
            it.addElement(
                name = "style",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: StyledTextResource,
    ) {
        // Field writing is delegated to write$Self between beginStructure and endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        StyledTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StyledTextResource {
        // Bit mask of decoded elements: 1 for "resource", 2 for "style"; 3 means both arrived.
        var seen = 0
        var resource: TextResource? = null
        var style: Style? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = StyledTextResource.`$childSerializers`

        var looping = true
        while (looping) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* resource */ 0 -> {
                    // The previous value is passed so a repeated element can be merged by the
                    // decoder; the cast matches the serializer taken from $childSerializers at
                    // index 0.
                    resource = input.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, resource) as TextResource?
                    seen = seen or 1
                }

                /* style */ 1 -> {
                    // Same pattern for "style" at index 1.
                    style = input.decodeSerializableElement(descriptor, 1, lazySerializers[1].value, style) as Style?
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure after DECODE_DONE.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return StyledTextResource(seen, resource, style, null)
    }
}
