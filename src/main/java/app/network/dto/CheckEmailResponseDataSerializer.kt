/*
 * Explicit serializer for CheckEmailResponseData, with two required and two optional elements.
 * Deserialize collects elements into locals and a bit mask, but checks only the low two bits,
 * which belong to the required pair. It then builds the object, using null for any optional key
 * that never appeared. Serialize always writes the required pair, and writes each optional element
 * only when it is non-null or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object CheckEmailResponseDataSerializer : GeneratedSerializer<CheckEmailResponseData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.network.data.api.CheckEmailResponseData"
    ) {
        element("isInUse", childSerializers()[0].descriptor, isOptional = false)
        element("method", childSerializers()[1].descriptor, isOptional = false)
        // Marking these optional lets the format accept input without the key; deserialize then
        // leaves the matching local at null.
        element("redirectUrl", childSerializers()[2].descriptor, isOptional = true)
        element("provider", childSerializers()[3].descriptor, isOptional = true)
    }

    /**
     * Entry order must match the element indices above. The two nullable wrappers let an explicit
     * null be read or written for redirectUrl and provider.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): CheckEmailResponseData {
        var seenMask = 0
        var method: String? = null
        var isInUse: Boolean? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var redirectUrl: String? = null
        var provider: String? = null
        var readMore: Boolean = true

        while (readMore) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readMore = false
                0 -> {
                    isInUse = input.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    method = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    // Reads a string or an explicit null, so a key given as null still sets bit 4
                    // but leaves redirectUrl null.
                    redirectUrl = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, redirectUrl)
                    seenMask = seenMask or 4
                }

                3 -> {
                    provider = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, provider)
                    seenMask = seenMask or 8
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)
        // isInUse and method are required; redirectUrl and provider default to null.
        if (3 != seenMask and 3) {
            // Example: isInUse plus provider gives seenMask 1 or 8 = 9, and 9 and 3 is 1. So
            // method is reported missing even though an optional key was present.
            throwMissingFieldException(seenMask, 3, CheckEmailResponseDataSerializer.descriptor)
        }
        return CheckEmailResponseData(isInUse!!, method!!, redirectUrl, provider)
    }

    override fun serialize(encoder: Encoder, value: CheckEmailResponseData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isInUse)
        output.encodeStringElement(descriptor, 1, value.method)
        // If the encoder does not encode defaults, a null redirectUrl is left out entirely, while
        // a non-null one is always written. The same rule applies to provider below.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.redirectUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.redirectUrl)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.provider != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.provider)
        }

        output.endStructure(descriptor)

    }


}
