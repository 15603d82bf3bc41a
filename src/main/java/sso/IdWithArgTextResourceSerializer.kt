package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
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
 * Serializer for IdWithArgTextResource: an Int "id" at index 0 and an "arg" string array at index
 * 1, both required.
 */
@OptIn(InternalSerializationApi::class)
object IdWithArgTextResourceSerializer : GeneratedSerializer<IdWithArgTextResource> {
    /**
     * The array serializer for "arg" comes from the class's lazy $childSerializers, so index 1
     * here must line up with index 1 there.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /* [0] = id */
            Int.serializer(),
            /* [1] = arg */
            IdWithArgTextResource.`$childSerializers`[1].value,
        )

    /**
     * Element order fixes the indices 0 and 1 that deserialize matches on; reordering would
     * mis-assign decoded values.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource",
            generatedSerializer = this,
            elementsCount = 2,
        ).also {
            it.addElement(
                name = "id",
                isOptional = false,
            )
            it.addElement(
                name = "arg",
                isOptional = false,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: IdWithArgTextResource,
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        IdWithArgTextResource.`write$Self`(
            self = value,
            output = output,
            serialDesc = descriptor,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IdWithArgTextResource {
        // Bit mask of decoded elements: 1 for "id", 2 for "arg"; a fully decoded object gives 3.
        var seen = 0
        var id = 0
        var arg: Array<String>? = null

        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = IdWithArgTextResource.`$childSerializers`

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
                    // The previous value is passed in so a repeated "arg" element can be merged by
                    // the decoder rather than lost; the mask bit is set either way.
                    arg = input.decodeSerializableElement(descriptor, 1, lazySerializers[1].value, arg) as Array<String>?
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure once DECODE_DONE is seen, before the object is built.
        input.endStructure(descriptor)

        // Plugin-generated constructor taking the mask of decoded fields
        return IdWithArgTextResource(seen, id, arg, null)
    }
}
