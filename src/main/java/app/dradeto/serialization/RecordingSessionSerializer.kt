/*
 * Hand-written kotlinx.serialization serializer for RecordingSession with ten elements at indexes
 * 0 to 9. The descriptor declares id optional and the rest required, and childSerializers takes
 * the status and list serializers from RecordingSession.lazySerializers. deserialize collects
 * values and a seen-bit mask in any order, then hands both to RecordingSession's mask constructor,
 * which enforces the required fields and the default id. serialize writes id only when needed and
 * the other nine elements always. Element indexes must stay aligned across the descriptor,
 * childSerializers, deserialize, serialize and the lazySerializers slots.
 */
package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RecordingSessionSerializer : GeneratedSerializer<RecordingSession> {

    /**
     * The serial name is this fixed string. Each element call builds the childSerializers array
     * again, which forces the three lazies while this object initializes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.domain_model.route_recording.RecordingSession"
    ) {
        // Only id is optional, matching its default of 1; a format may leave it out on write, and
        // on read checkSeenFields then supplies 1.
        element("id", childSerializers()[0].descriptor, isOptional = true)
        element("name", childSerializers()[1].descriptor, isOptional = false)
        element("description", childSerializers()[2].descriptor, isOptional = false)
        element("isHazmat", childSerializers()[3].descriptor, isOptional = false)
        element("recordingStatus", childSerializers()[4].descriptor, isOptional = false)
        element("polyline", childSerializers()[5].descriptor, isOptional = false)
        element("stops", childSerializers()[6].descriptor, isOptional = false)
        element("notes", childSerializers()[7].descriptor, isOptional = false)
        element("createdAt", childSerializers()[8].descriptor, isOptional = false)
        element("updatedAt", childSerializers()[9].descriptor, isOptional = false)
    }

    /**
     * Slots 4, 6 and 7 of RecordingSession.lazySerializers line up with the element indexes here,
     * and the !! calls assume those lazies are present.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = RecordingSession.lazySerializers

        return arrayOf<KSerializer<*>>(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            lazySerializers[4]!!.value,
            String.serializer(),
            lazySerializers[6]!!.value,
            lazySerializers[7]!!.value,
            Long.serializer(),
            Long.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RecordingSession {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = RecordingSession.lazySerializers

        // Each decoded element sets bit 1 shl its index, so a complete input that includes id
        // gives 0x3ff.
        var bits = 0
        // id starts at 0, not 1, but that start is never used when the element is absent, because
        // checkSeenFields returns 1 whenever bit 0 is clear.
        var id = 0
        var name: String? = null
        var description: String? = null
        var isHazmat = false
        var recordingStatus: DradeToStatus? = null
        var polyline: String? = null
        var stops: List<DradeToStop>? = null
        var notes: List<DradeToNote>? = null
        var createdAt = 0L
        var updatedAt = 0L

        var keepReading = true
        while (keepReading) {
            // -1 ends the loop; any value outside 0 to 9 reaches the else branch and throws
            // SerializationException.
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> keepReading = false
                0 -> { id = input.decodeIntElement(descriptor, 0); bits = bits or 0x1 }
                1 -> { name = input.decodeStringElement(descriptor, 1); bits = bits or 0x2 }
                2 -> { description = input.decodeStringElement(descriptor, 2); bits = bits or 0x4 }
                3 -> { isHazmat = input.decodeBooleanElement(descriptor, 3); bits = bits or 0x8 }
                4 -> {
                    // The earlier value is passed for formats that merge a repeated element, and
                    // the unchecked cast trusts slot 4 to hold the DradeToStatus serializer.
                    recordingStatus = input.decodeSerializableElement(
                        descriptor,
                        4,
                        serializers[4]!!.value as KSerializer<DradeToStatus>,
                        recordingStatus
                    )
                    bits = bits or 0x10
                }
                5 -> { polyline = input.decodeStringElement(descriptor, 5); bits = bits or 0x20 }
                6 -> {
                    stops = input.decodeSerializableElement(
                        descriptor,
                        6,
                        serializers[6]!!.value as KSerializer<List<DradeToStop>>,
                        stops
                    )
                    bits = bits or 0x40
                }
                7 -> {
                    notes = input.decodeSerializableElement(
                        descriptor,
                        7,
                        serializers[7]!!.value as KSerializer<List<DradeToNote>>,
                        notes
                    )
                    bits = bits or 0x80
                }
                8 -> { createdAt = input.decodeLongElement(descriptor, 8); bits = bits or 0x100 }
                9 -> { updatedAt = input.decodeLongElement(descriptor, 9); bits = bits or 0x200 }
                else -> throw SerializationException("An unknown field for index $fieldIndex")
            }
        }

        // Missing-field checks happen only in the RecordingSession constructor, after endStructure
        // has closed the object. Example: input without id and notes gives bits 0x37e, which fails
        // the 0x3fe test and throws a missing-field exception.
        input.endStructure(descriptor)
        return RecordingSession(
            seen = bits,
            id = id,
            name = name,
            description = description,
            isHazmat = isHazmat,
            recordingStatus = recordingStatus,
            polyline = polyline,
            stops = stops,
            notes = notes,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RecordingSession) {
        val session = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)

        // Since init requires id 1, the second test never holds for a built instance, so id is
        // written only when the format asks for defaults, as JSON does with encodeDefaults
        // enabled.
        if (output.shouldEncodeElementDefault(descriptor, 0) || session.id != 1) {
            output.encodeIntElement(descriptor, 0, session.id)
        }
        // The remaining nine elements are required and are always written, in index order.
        output.encodeStringElement(descriptor, 1, session.name)
        output.encodeStringElement(descriptor, 2, session.description)
        output.encodeBooleanElement(descriptor, 3, session.isHazmat)

        val lazySerializers = RecordingSession.lazySerializers
        // These are the same lazySerializers slots as in childSerializers, cast unchecked to their
        // element types.
        output.encodeSerializableElement(
            descriptor, 4, lazySerializers[4]!!.value as KSerializer<DradeToStatus>, session.recordingStatus
        )
        output.encodeStringElement(descriptor, 5, session.polyline)
        output.encodeSerializableElement(
            descriptor, 6, lazySerializers[6]!!.value as KSerializer<List<DradeToStop>>, session.stops
        )
        output.encodeSerializableElement(
            descriptor, 7, lazySerializers[7]!!.value as KSerializer<List<DradeToNote>>, session.notes
        )
        output.encodeLongElement(descriptor, 8, session.createdAt)
        output.encodeLongElement(descriptor, 9, session.updatedAt)

        output.endStructure(descriptor)
    }
}
