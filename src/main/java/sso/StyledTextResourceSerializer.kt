package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.Style
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

/**
 * Serializer for StyledTextResource: a TextResource "resource" at index 0 and a Style "style" at
 * index 1, both required.
 */
@OptIn(InternalSerializationApi::class)
object StyledTextResourceSerializer : GeneratedSerializer<StyledTextResource> {
    // Element serializers built on first use, at the element indexes.
    private val childLazies: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { serializer<TextResource>() }, lazy { serializer<Style>() })

    /**
     * Both child serializers come from the lazy childLazies, so indices here must
     * match that array.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = resource */
            childLazies[0].value,
            /* [1] = style */
            childLazies[1].value,
        )

    /**
     * Element order fixes the indices 0 and 1 that deserialize matches on.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource",
        ) {
            element(
                elementName = "resource",
                descriptor = childSerializers()[0].descriptor,
                isOptional = false,
            )
            element(
                elementName = "style",
                descriptor = childSerializers()[1].descriptor,
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: StyledTextResource,
    ) {
        // Each field is written in element order between beginStructure and endStructure.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, childLazies[0].value as KSerializer<TextResource>, value.resource)
        output.encodeSerializableElement(descriptor, 1, childLazies[1].value as KSerializer<Style>, value.style)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StyledTextResource {
        // Bit mask of decoded elements: 1 for "resource", 2 for "style"; 3 means both arrived.
        var seen = 0
        var resource: TextResource? = null
        var style: Style? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = childLazies

        var looping = true
        while (looping) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looping = false
                }

                /* resource */ 0 -> {
                    // The previous value is passed so a repeated element can be merged by the
                    // decoder; the cast matches the serializer taken from childLazies at
                    // index 0.
                    resource = input.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, resource) as TextResource?
                    seen = seen or 1
                }

                /* style */ 1 -> {
                    // Same pattern for "style" at index 1.
                    style = input.decodeSerializableElement(descriptor, 1, lazySerializers[1].value, style) as Style?
                    seen = seen or 2
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        // Closes the structure after DECODE_DONE.
        input.endStructure(descriptor)

        // Every element is required; a missing one fails with the mask of decoded fields
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return StyledTextResource(resource!!, style!!)
    }
}
