/*
 * Explicit serializer for CreateDradeToRequestData. It shares the lazily built entry at
 * _lazySerializers[3] with the data class; that entry wraps DradeToItem.serializer() in a list and
 * is used by childSerializers, deserialize and serialize alike. Deserialize gathers five elements
 * into locals and a five-bit mask, and builds the object only if every bit is set. Serialize
 * writes all five elements in index order and skips none. Element order in the descriptor,
 * childSerializers, the when branches and the mask bits must change together.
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

public object CreateDradeToRequestDataSerializer : GeneratedSerializer<CreateDradeToRequestData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.network.data.api.CreateDradeToRequestData"
    ) {
        element("name", childSerializers()[0].descriptor, isOptional = false)
        // Non-optional yet nullable: the key must be present, but its value may be an explicit
        // null. Serialize also writes a null description out rather than omitting it.
        element("description", childSerializers()[1].descriptor, isOptional = false)
        element("isHazmat", childSerializers()[2].descriptor, isOptional = false)
        element("items", childSerializers()[3].descriptor, isOptional = false)
        element("geoJson", childSerializers()[4].descriptor, isOptional = false)
    }

    /**
     * Reading the lazy value here builds the list serializer on first use. PUBLICATION mode may
     * run the initializer on several threads at once, but it publishes a single result.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            BooleanSerializer,
            CreateDradeToRequestData._lazySerializers[3]!!.value,
            APIGeoJsonData.serializer()
        )


    override fun deserialize(decoder: Decoder): CreateDradeToRequestData {
        var seenMask = 0
        var name: String? = null
        var description: String? = null
        var isHazmat = false
        var items: List<Any>? = null
        var geoJson: APIGeoJsonData? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = CreateDradeToRequestData._lazySerializers
        var readMore: Boolean = true

        while (readMore) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readMore = false
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, description)
                    seenMask = seenMask or 2
                }

                2 -> {
                    isHazmat = input.decodeBooleanElement(descriptor, 2)
                    seenMask = seenMask or 4
                }

                3 -> {
                    // The list serializer is typed KSerializer<*>, so the result is cast back to a
                    // list. Each entry is decoded through DradeToItem.serializer().
                    items = input.decodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value, items) as List<Any>?
                    seenMask = seenMask or 8
                }

                4 -> {
                    geoJson = input.decodeSerializableElement(descriptor, 4, APIGeoJsonData.serializer(), geoJson) as APIGeoJsonData?
                    seenMask = seenMask or 16
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)
        // All five elements are required.
        if (31 != seenMask and 31) {
            // Example: a body missing geoJson gives seenMask 1+2+4+8 = 15, and 15 and 31 is 15. So
            // geoJson, bit 16, is reported missing.
            throwMissingFieldException(seenMask, 31, CreateDradeToRequestDataSerializer.descriptor)
        }
        return CreateDradeToRequestData(name!!, description, isHazmat, items!!, geoJson!!)
    }


    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: CreateDradeToRequestData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.description)
        output.encodeBooleanElement(descriptor, 2, value.isHazmat)
        // The unchecked cast, allowed by the suppression on this method, gives the lazy serializer
        // the element type it needs to accept value.items.
        output.encodeSerializableElement(
            descriptor,
            3,
            CreateDradeToRequestData._lazySerializers[3]!!.value as KSerializer<List<Any>>,
            value.items
        )
        output.encodeSerializableElement(descriptor, 4, APIGeoJsonData.serializer(), value.geoJson)
        output.endStructure(descriptor)
    }

}
