/*
 * Hand-written kotlinx.serialization serializer for DradeTo that maps its twelve properties to
 * fixed element indexes 0 to 11. The descriptor fixes the element names and order.
 * childSerializers supplies each element's serializer and takes the enum and list ones from
 * DradeTo.childSerializers. deserialize reads elements in whatever order the format yields them
 * and records each one in a bit mask passed to DradeTo's constructor, while serialize writes all
 * twelve in index order. The indexes must agree in all four places, or values would land in the
 * wrong properties.
 */
package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DradeToSerializer : GeneratedSerializer<DradeTo> {

    /**
     * The serial name is this fixed string, not this package's name. Each element call below runs
     * childSerializers again to get one descriptor, so the lazies in DradeTo.childSerializers are
     * forced when this object is first initialized.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeTo"
    ) {
        // All twelve elements are declared non-optional, and the position in this block is the
        // index that decodeElementIndex returns and that the encode calls below use.
        element("id", childSerializers()[0].descriptor, isOptional = false)
        element("recordedRouteId", childSerializers()[1].descriptor, isOptional = false)
        element("travelLengthMeters", childSerializers()[2].descriptor, isOptional = false)
        element("name", childSerializers()[3].descriptor, isOptional = false)
        element("description", childSerializers()[4].descriptor, isOptional = false)
        element("isHazmat", childSerializers()[5].descriptor, isOptional = false)
        element("syncStatus", childSerializers()[6].descriptor, isOptional = false)
        element("polyline", childSerializers()[7].descriptor, isOptional = false)
        element("stops", childSerializers()[8].descriptor, isOptional = false)
        element("notes", childSerializers()[9].descriptor, isOptional = false)
        element("createdAt", childSerializers()[10].descriptor, isOptional = false)
        element("updatedAt", childSerializers()[11].descriptor, isOptional = false)
    }

    /**
     * Slots 6, 8 and 9 are read from DradeTo.childSerializers and must be non-null lazies
     * at those indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = DradeTo.childSerializers

        // Entry 1 is wrapped with nullable so the descriptor marks recordedRouteId as nullable,
        // which matches the nullable encode and decode calls made for index 1.
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            Int.serializer().nullable,
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            serializers[6]!!.value,
            String.serializer(),
            serializers[8]!!.value,
            serializers[9]!!.value,
            Long.serializer(),
            Long.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DradeTo {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = DradeTo.childSerializers

        // Bit n is set when element n is decoded, 0x1 for id up to 0x800 for updatedAt, and
        // DradeTo uses the mask to report missing fields.
        var bits = 0
        // Reference properties start as null and primitives as zero or false, and a value keeps
        // that start when its element never appears; only the mask tells a missing field from a
        // decoded default.
        var id: String? = null
        var recordedRouteId: Int? = null
        var travelLengthMeters = 0
        var name: String? = null
        var description: String? = null
        var isHazmat = false
        var syncStatus: DradeToSyncStatus? = null
        var polyline: String? = null
        var stops: List<DradeToStop>? = null
        var notes: List<DradeToNote>? = null
        var createdAt = 0L
        var updatedAt = 0L

        var keepReading = true
        while (keepReading) {
            // decodeElementIndex returns -1 once the structure is finished; any other value
            // outside 0 to 11 reaches the else branch and throws.
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> keepReading = false
                0 -> { id = input.decodeStringElement(descriptor, 0); bits = bits or 0x1 }
                1 -> {
                    // Int.serializer() is used with the nullable decode call, so an explicit null
                    // gives recordedRouteId null while bit 0x2 is still set.
                    recordedRouteId = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Int.serializer(),
                        recordedRouteId
                    )
                    bits = bits or 0x2
                }
                2 -> { travelLengthMeters = input.decodeIntElement(descriptor, 2); bits = bits or 0x4 }
                3 -> { name = input.decodeStringElement(descriptor, 3); bits = bits or 0x8 }
                4 -> { description = input.decodeStringElement(descriptor, 4); bits = bits or 0x10 }
                5 -> { isHazmat = input.decodeBooleanElement(descriptor, 5); bits = bits or 0x20 }
                6 -> {
                    // Passing the earlier value lets formats that merge a repeated element combine
                    // it with the new one; the unchecked cast relies on slot 6 holding the
                    // DradeToSyncStatus serializer.
                    syncStatus = input.decodeSerializableElement(
                        descriptor,
                        6,
                        serializers[6]!!.value as KSerializer<DradeToSyncStatus>,
                        syncStatus
                    )
                    bits = bits or 0x40
                }
                7 -> { polyline = input.decodeStringElement(descriptor, 7); bits = bits or 0x80 }
                8 -> {
                    // With a format that merges repeated elements, a second stops element may be
                    // combined with the list decoded earlier rather than replace it.
                    stops = input.decodeSerializableElement(
                        descriptor,
                        8,
                        serializers[8]!!.value as KSerializer<List<DradeToStop>>,
                        stops
                    )
                    bits = bits or 0x100
                }
                9 -> {
                    notes = input.decodeSerializableElement(
                        descriptor,
                        9,
                        serializers[9]!!.value as KSerializer<List<DradeToNote>>,
                        notes
                    )
                    bits = bits or 0x200
                }
                10 -> { createdAt = input.decodeLongElement(descriptor, 10); bits = bits or 0x400 }
                11 -> { updatedAt = input.decodeLongElement(descriptor, 11); bits = bits or 0x800 }
                else -> throw SerializationException("An unknown field for index $fieldIndex")
            }
        }

        // endStructure closes the object in the input before the value is built. Example: input
        // lacking only notes leaves bit 0x200 clear, so bits reaches DradeTo as 0xDFF rather than
        // 0xFFF.
        input.endStructure(descriptor)
        // The mask passes through unchanged; DradeTo, not this loop, decides what counts as
        // missing.
        return DradeTo(
            seen = bits,
            id = id,
            recordedRouteId = recordedRouteId,
            travelLengthMeters = travelLengthMeters,
            name = name,
            description = description,
            isHazmat = isHazmat,
            syncStatus = syncStatus,
            polyline = polyline,
            stops = stops,
            notes = notes,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DradeTo) {
        val recording = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)

        // Every element is written in index order, including recordedRouteId when it is null;
        // nothing is skipped as a default.
        output.encodeStringElement(descriptor, 0, recording.id)
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), recording.recordedRouteId)
        output.encodeIntElement(descriptor, 2, recording.travelLengthMeters)
        output.encodeStringElement(descriptor, 3, recording.name)
        output.encodeStringElement(descriptor, 4, recording.description)
        output.encodeBooleanElement(descriptor, 5, recording.isHazmat)

        val serializers = DradeTo.childSerializers
        // These are the same DradeTo.childSerializers slots used in deserialize, and the unchecked
        // casts hold only while slots 6, 8 and 9 keep those types.
        output.encodeSerializableElement(
            descriptor, 6, serializers[6]!!.value as KSerializer<DradeToSyncStatus>, recording.syncStatus
        )
        output.encodeStringElement(descriptor, 7, recording.polyline)
        output.encodeSerializableElement(
            descriptor, 8, serializers[8]!!.value as KSerializer<List<DradeToStop>>, recording.stops
        )
        output.encodeSerializableElement(
            descriptor, 9, serializers[9]!!.value as KSerializer<List<DradeToNote>>, recording.notes
        )
        output.encodeLongElement(descriptor, 10, recording.createdAt)
        output.encodeLongElement(descriptor, 11, recording.updatedAt)

        output.endStructure(descriptor)
    }
}
