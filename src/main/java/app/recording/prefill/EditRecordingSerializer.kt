/*
 * Serializes EditRecording as two nullable elements: recordedRouteId at index 0 and id at index 1.
 * serialize always writes both, nulls included. deserialize collects them in any order and records
 * which ones arrived in a bitmask. It hands that mask to EditRecording's deserializing
 * constructor, which rejects input that lacks either key. The element indices used in serialize,
 * deserialize and the descriptor must stay in step.
 */
package app.recording.prefill

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object EditRecordingSerializer : GeneratedSerializer<EditRecording> {

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: EditRecording) {

        val descriptor: SerialDescriptor = EditRecordingSerializer.descriptor

        val composite: CompositeEncoder = encoder.beginStructure(
            descriptor = descriptor
        )

        composite.encodeNullableSerializableElement(
            serializer = Int.serializer(),
            descriptor = descriptor,
            value = value.recordedRouteId,
            index = 0
        )

        composite.encodeNullableSerializableElement(
            serializer = String.serializer(),
            descriptor = descriptor,
            value = value.id,
            index = 1
        )

        composite.endStructure(
            descriptor = descriptor
        )
    }

    /**
     * Example: {"recordedRouteId":5} sets only bit 1, so seen = 1 and construction fails as a
     * missing field. {"recordedRouteId":null,"id":null} gives seen = 3 but then fails
     * EditRecording's check that one of the two is non-null.
     */
    override fun deserialize(decoder: Decoder): EditRecording {

        var decodeDone = false

        val descriptor: SerialDescriptor = EditRecordingSerializer.descriptor

        val composite: CompositeDecoder = decoder.beginStructure(
            descriptor = descriptor
        )

        var recordedRouteId: Int? = null

        var seen = 0

        var id: String? = null

        while (decodeDone.not()) {

            // decodeElementIndex returns -1 once the structure has no more elements; any index
            // outside 0 and 1 is rejected.
            when (val index: Int = composite.decodeElementIndex(descriptor = descriptor)) {
                -1 -> {
                    decodeDone = true
                }

                0 -> {
                    recordedRouteId = composite.decodeNullableSerializableElement(
                        deserializer = Int.serializer(),
                        descriptor = descriptor,
                        index = index,
                        previousValue = recordedRouteId
                    )
                    // A repeated key is decoded again and its value replaces the earlier one;
                    // or-ing the bit again changes nothing.
                    seen = seen or 1
                }

                1 -> {
                    id = composite.decodeNullableSerializableElement(
                        deserializer = String.serializer(),
                        descriptor = descriptor,
                        index = index,
                        previousValue = id
                    )
                    seen = seen or 2
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        composite.endStructure(
            descriptor = descriptor
        )

        return EditRecording(
            seen = seen,
            id = id,
            recordedRouteId = recordedRouteId
        )
    }

    /**
     * Element order here fixes the indices: recordedRouteId is 0 and id is 1. Both are marked
     * required, matching the seen == 3 check in EditRecording.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.host.domain.LaunchFor.EditRecording"
        ) {
            element("recordedRouteId", childSerializers()[0].descriptor, isOptional = false)
            element("id", childSerializers()[1].descriptor, isOptional = false)
        }
}
