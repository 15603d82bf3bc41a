/*
 * Explicit serializer for the CreateDradeToResponse envelope; it hands the data element to
 * CreateDradeToResponseDataSerializer. Deserialize reads data and success in any order, requires
 * both bits of a two-bit mask, and then builds the envelope. Serialize writes data first, then
 * success. The id rules inside data are enforced by the nested serializer, so a response missing
 * newId fails while this loop is still decoding element 0.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object CreateDradeToResponseSerializer : GeneratedSerializer<CreateDradeToResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.network.data.api.CreateDradeToResponse"
    ) {
        element("data", childSerializers()[0].descriptor, isOptional = false)
        element("success", childSerializers()[1].descriptor, isOptional = false)
    }

    /**
     * The nested serializer object is listed directly, so the data element uses the descriptor
     * built in CreateDradeToResponseDataSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CreateDradeToResponseDataSerializer,
            BooleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): CreateDradeToResponse {
        var seenMask = 0
        var data: CreateDradeToResponseData? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var readMore: Boolean = true

        // success starts as false, but that value never reaches the result, because the mask check
        // below requires the key.
        var success = false
        while (readMore) {
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readMore = false
                0 -> {
                    // The earlier data value is passed as the previous value, and the result is
                    // cast because decodeSerializableElement is generic over the deserializer it
                    // is given.
                    data = input.decodeSerializableElement(
                        descriptor, 0,
                        CreateDradeToResponseDataSerializer, data
                    ) as CreateDradeToResponseData
                    seenMask = seenMask or 1
                }

                1 -> {
                    success = input.decodeBooleanElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)
        // Both elements are required.
        if (3 != seenMask and 3) {
            // Example: success alone gives seenMask 2, and 2 and 3 is 2, so data is reported
            // missing.
            throwMissingFieldException(seenMask, 3, CreateDradeToResponseSerializer.descriptor)
        }
        return CreateDradeToResponse(data!!, success)
    }

    override fun serialize(encoder: Encoder, value: CreateDradeToResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, CreateDradeToResponseDataSerializer, value.data)
        output.encodeBooleanElement(descriptor, 1, value.success)
        output.endStructure(descriptor)
    }

}
