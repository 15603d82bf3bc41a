/*
 * Converts CheckEmailRequestData to and from a two-element structure. The descriptor fixes the
 * element order. Deserialize reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. Serialize always writes both elements in index order. When a field is
 * added or reordered, the element indices 0 and 1, the childSerializers entries and the mask bits
 * 1 and 2 must all change together.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.dto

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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object CheckEmailRequestDataSerializer : GeneratedSerializer<CheckEmailRequestData> {
    /**
     * Both elements are declared non-optional, so a format treats a missing key as an error
     * instead of supplying a default.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.network.data.api.CheckEmailRequestData"
    ) {
        element("email", childSerializers()[0].descriptor, isOptional = false)
        element("flowStart", childSerializers()[1].descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): CheckEmailRequestData {
        var flowStart: String? = null
        var seenMask = 0
        var email: String? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var readMore: Boolean = true

        while (readMore) {
            // Returns -1 once the structure is exhausted. Any other index outside 0 and 1 falls to
            // the else branch and aborts decoding.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readMore = false
                0 -> {
                    email = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    flowStart = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)
        // Both elements are required.
        if (3 != seenMask and 3) {
            // Example: a body with only email gives seenMask 1, and 1 and 3 is 1, so flowStart is
            // reported as missing.
            throwMissingFieldException(seenMask, 3, CheckEmailRequestDataSerializer.descriptor)
        }
        return CheckEmailRequestData(email!!, flowStart!!)
    }

    override fun serialize(encoder: Encoder, value: CheckEmailRequestData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.email)
        output.encodeStringElement(descriptor, 1, value.flowStart)
        output.endStructure(descriptor)

    }

}
