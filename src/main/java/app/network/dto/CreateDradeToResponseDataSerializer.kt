/*
 * Explicit serializer for CreateDradeToResponseData, with two int ids and a nullable name.
 * Deserialize tracks three elements in a bit mask but enforces only the two id bits. It throws its
 * own SerializationException rather than the library's missing-field helper, so the message never
 * says which id was absent. Serialize always writes all three elements, including a null name.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for the nested recording data; it requires the id and newId fields.
 */
public object CreateDradeToResponseDataSerializer : GeneratedSerializer<CreateDradeToResponseData> {
    /**
     * All three elements are declared non-optional here, yet decoding below accepts a missing name.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.network.data.api.CreateDradeToResponseData"
    ) {
        element("id", childSerializers()[0].descriptor, isOptional = false)
        element("newId", childSerializers()[1].descriptor, isOptional = false)
        element("name", childSerializers()[2].descriptor, isOptional = false)
    }

    /**
     * Order matches the element indices: two ints, then a nullable string, so name can be read or
     * written as an explicit null.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(IntSerializer, IntSerializer, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): CreateDradeToResponseData {
        // id and newId start at 0 until their keys arrive.
        var name: String? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var id = 0
        var newId = 0
        var readMore: Boolean = true

        var index: Int
        while (readMore) {
            // Returns -1 at the end of the structure; any index other than -1, 0, 1 or 2 throws in
            // the else branch.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readMore = false
                0 -> {
                    id = input.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    newId = input.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    // Bit 4 is recorded when name arrives, even as null, but the check below
                    // ignores that bit.
                    name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
                    seenMask = seenMask or 4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)
        // id and newId must be present; an absent name stays null.
        if (seenMask and 3 != 3) {
            // Example: id and name without newId give seenMask 1 or 4 = 5. Then 5 and 3 is 1, not
            // 3, so decoding fails here.
            throw SerializationException("Fields 'id' and 'newId' are required for type ${descriptor.serialName}")
        }
        return CreateDradeToResponseData(id, newId, name)
    }

    public override fun serialize(encoder: Encoder, value: CreateDradeToResponseData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeIntElement(descriptor, 1, value.newId)
        // name is passed to the encoder even when null, so the encoder always receives all three
        // elements.
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
        output.endStructure(descriptor)
    }

}
