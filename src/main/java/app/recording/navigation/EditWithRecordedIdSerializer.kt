/*
 * Converts EditWithRecordedId to and from a structure with one Int element, recordedRouteId. Its
 * decoding differs from the sibling serializers because it makes no missing-field check. Input
 * without the element still produces a value, with recordedRouteId left at 0 and the mask passed
 * to the constructor as seen1.
 */
package app.recording.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * Its serial name is nested under DradeToDetails.LaunchedFor and acts as the type
 * discriminator inside launchedFor, so changing it breaks stored values.
 */
@OptIn(InternalSerializationApi::class)
object EditWithRecordedIdSerializer : GeneratedSerializer<EditWithRecordedId> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.recording.navigation.DradeToDetails.LaunchedFor.EditWithRecordedId"
        ) {
            element("recordedRouteId", childSerializers()[0].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): EditWithRecordedId {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // all properties are declared as optional because their values might be read in incorrect order
        var recordedRouteId: Int = 0
        var endOfTheLoop = false
        while (!endOfTheLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> endOfTheLoop = true
                0 -> {
                    recordedRouteId = composite.decodeIntElement(
                        descriptor, index
                    )
                    // For JSON input {"recordedRouteId":7} this gives id 7 and mask 1, while {}
                    // gives id 0 and mask 0.
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // The mask is handed on unchanged; how seen1 is used is left to EditWithRecordedId.
        return EditWithRecordedId(
            seen1 = bitMask0,
            recordedRouteId = recordedRouteId
        )
    }

    override fun serialize(encoder: Encoder, value: EditWithRecordedId) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Encoding always writes the id, so a value decoded from input that lacked the field gains
        // it, as 0, when re-encoded.
        composite.encodeIntElement(descriptor, 0, value.recordedRouteId)
        composite.endStructure(descriptor)
    }
}
