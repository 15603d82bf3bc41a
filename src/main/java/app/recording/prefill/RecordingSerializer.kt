/*
 * Serializes Recording as a structure with one optional, nullable element, sessionPrefillDetails,
 * delegated to SessionPrefillDetailsSerializer. A null value is omitted from output unless the
 * encoder asks for defaults. On input, an absent element leaves the value null and seen at 0. The
 * mask is then passed positionally to Recording's constructor.
 */
package app.recording.prefill

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RecordingSerializer : GeneratedSerializer<Recording> {

    /**
     * Wrapping as nullable gives the descriptor's single element a nullable descriptor, matching
     * the null check in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(SessionPrefillDetailsSerializer.nullable)

    override fun serialize(encoder: Encoder, value: Recording) {

        val descriptor: SerialDescriptor = RecordingSerializer.descriptor

        val composite: CompositeEncoder = encoder.beginStructure(
            descriptor = descriptor
        )

        // Skipping a null keeps the key out of the output; since the element is optional, decoding
        // an absent key gives the same null.
        if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 0)
            || value.sessionPrefillDetails != null) {

            composite.encodeNullableSerializableElement(
                serializer = SessionPrefillDetailsSerializer,
                descriptor = descriptor,
                index = 0,
                value = value.sessionPrefillDetails
            )

        }

        composite.endStructure(
            descriptor = descriptor
        )
    }

    override fun deserialize(decoder: Decoder): Recording {

        var decodeDone = false

        val descriptor: SerialDescriptor = RecordingSerializer.descriptor

        val composite: CompositeDecoder = decoder.beginStructure(
            descriptor = descriptor
        )

        var sessionPrefillDetails: SessionPrefillDetails? = null

        var seen = 0x0

        while (decodeDone.not()) {

            // decodeElementIndex returns -1 at the end of the structure; only index 0 exists, so
            // any other index is an error.
            when (val index: Int = composite.decodeElementIndex(descriptor = descriptor)) {
                -1 -> {
                    decodeDone = true
                }

                0 -> {
                    // With one element, assigning 0x1 has the same effect as or-ing in its bit.
                    // seen is set before decoding and stays 0x1 if the key repeats.
                    seen = 0x1
                    sessionPrefillDetails = composite.decodeNullableSerializableElement(
                        deserializer = SessionPrefillDetailsSerializer,
                        descriptor = descriptor,
                        index = index,
                        previousValue = sessionPrefillDetails
                    )
                }

                else -> { throw SerializationException("An unknown field for index $index") }
            }
        }

        composite.endStructure(
            descriptor = descriptor
        )

        // Example: input holding only an explicit null for the element gives seen = 1 with a null
        // value; an empty structure gives seen = 0, also with null.
        return Recording(
            seen,
            sessionPrefillDetails,
        )
    }

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.host.domain.LaunchFor.Recording"
        ) {
            // isOptional = true lets formats accept input that lacks this key.
            element("sessionPrefillDetails", childSerializers()[0].descriptor, isOptional = true)
        }

}
