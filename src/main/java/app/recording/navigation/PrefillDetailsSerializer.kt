/*
 * Converts PrefillDetails to and from a structure with four nullable elements: name, description,
 * stops and isHazmat. Each element must appear in the input even when its value is null, so
 * presence and nullability are separate rules. The stops list uses the serializer in
 * PrefillDetails.lazySerializers slot 2, shared by childSerializers, deserialize and serialize;
 * the other elements use the built-in String and Boolean serializers. Encoding writes all four
 * elements every time, so its output always passes the decoder's presence check.
 */
package app.recording.navigation

import app.route.model.NavigationStop
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PrefillDetailsSerializer : GeneratedSerializer<PrefillDetails> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.recording.navigation.PrefillDetails"
        ) {
            element("name", childSerializers()[0].descriptor, isOptional = false)
            element("description", childSerializers()[1].descriptor, isOptional = false)
            // Index 2 must match slot 2 of PrefillDetails.lazySerializers and case 2 in
            // deserialize. Changing the element order without moving the slot would pair stops
            // with the wrong serializer or with a null slot.
            element("stops", childSerializers()[2].descriptor, isOptional = false)
            element("isHazmat", childSerializers()[3].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            PrefillDetails.lazySerializers[2]?.value!!.nullable,
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): PrefillDetails {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySer = PrefillDetails.lazySerializers
        // Bits 0 to 3 mark name, description, stops and isHazmat as read, in element order.
        var bitMask0 = 0
        // all properties are declared as optional because their values might be read in incorrect order
        var name: String? = null
        var description: String? = null
        var stops: List<NavigationStop>? = null
        var isHazmat: Boolean? = null
        var endOfTheLoop = false
        while (!endOfTheLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> endOfTheLoop = true
                0 -> {
                    // An explicit null in the input still counts as present: the nullable decode
                    // returns null, and the bit below is set anyway.
                    name = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        name
                    )
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    description = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        description
                    )
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    // lazySer[2] is non-null as declared, so the !! only fails if the slot layout
                    // changes.
                    stops = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        lazySer[2]?.value!!,
                        stops
                    )
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    isHazmat = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        isHazmat
                    )
                    bitMask0 = bitMask0 or 0b1000
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // every element is required
        if (0b1111 != (bitMask0 and 0b1111)) {
            // Example: input with only name and stops gives mask 0b101, which is 5. 5 and 15 is 5,
            // not 15, so description and isHazmat are reported missing. An all-null value written
            // by serialize gives 0b1111 and passes.
            throwMissingFieldException(bitMask0, 0b1111, descriptor)
        }
        return PrefillDetails(
            name = name,
            description = description,
            stops = stops,
            isHazmat = isHazmat
        )
    }

    override fun serialize(encoder: Encoder, value: PrefillDetails) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
        // A non-null list goes through the ListSerializer of NavigationStop; a null one is written
        // as the format's null.
        composite.encodeNullableSerializableElement(descriptor, 2, PrefillDetails.lazySerializers[2]?.value!!, value.stops)
        composite.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isHazmat)
        composite.endStructure(descriptor)
    }
}
