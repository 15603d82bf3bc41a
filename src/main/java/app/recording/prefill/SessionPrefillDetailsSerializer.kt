/*
 * Reads and writes SessionPrefillDetails with kotlinx.serialization as four required, nullable
 * elements: name and description as strings, stops as a list of Stop, and isHazmat as a Boolean.
 * deserialize accepts the elements in any order and records each one in a bitmask that the
 * SessionPrefillDetails constructor checks. serialize always writes all four. The list serializer
 * comes from slot 2 of SessionPrefillDetails.lazySerializers, and init builds the descriptor from
 * childSerializers.
 */
package app.recording.prefill

import app.route.model.NavigationStop as Stop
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

@OptIn(InternalSerializationApi::class)
object SessionPrefillDetailsSerializer : GeneratedSerializer<SessionPrefillDetails> {
    override val descriptor: SerialDescriptor
    override fun deserialize(decoder: Decoder): SessionPrefillDetails {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = SessionPrefillDetails.lazySerializers
        // seen gets one bit per element read: 1 for name, 2 for description, 4 for stops and 8 for
        // isHazmat. Reading only name and stops gives 5, which the constructor rejects.
        var seen = 0
        var name: String? = null
        var description: String? = null
        var stops: List<Stop>? = null
        var isHazmat: Boolean? = null
        var reading = true
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 ends the loop. Elements may arrive in any order, and any index above 3 throws
            // SerializationException.
            if (index != -1) {
                if (index == 0) {
                    // The current value is passed as previousValue, so a repeated element is
                    // decoded with the earlier result available to the format.
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                    seen = seen or 1
                } else if (index == 1) {
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                    seen = seen or 2
                } else if (index == 2) {
                    // The !! holds because slot 2 is the only non-null entry in lazySerializers.
                    stops = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, lazySerializers[2]!!.value, stops)
                    seen = seen or 4
                } else {
                    if (index != 3) {
                        throw SerializationException("An unknown field for index $index")
                    }
                    isHazmat = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isHazmat)
                    seen = seen or 8
                }
            } else {
                reading = false
            }
        }
        compositeDecoder.endStructure(descriptor)
        return SessionPrefillDetails(seen, name, description, stops, isHazmat)
    }

    override fun serialize(encoder: Encoder, value: SessionPrefillDetails) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        // All four elements are written even when null, because deserialize needs every bit of
        // seen set.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.description)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, SessionPrefillDetails.lazySerializers[2]!!.value, value.stops)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isHazmat)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Every element is marked not optional, which matches the check that all four were read. The
     * order of these calls sets the indexes 0 to 3 that the methods above use.
     */
    init {
        descriptor = buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.maps.host.domain.LaunchFor.Recording.SessionPrefillDetails") {
        element("name", childSerializers()[0].descriptor, isOptional = false)
        element("description", childSerializers()[1].descriptor, isOptional = false)
        element("stops", childSerializers()[2].descriptor, isOptional = false)
        element("isHazmat", childSerializers()[3].descriptor, isOptional = false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SessionPrefillDetails.lazySerializers
        val stringSerializer = String.serializer()
        // Each child serializer is wrapped with nullable, so null field values can be encoded and
        // decoded.
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, lazySerializers[2]!!.value.nullable, Boolean.serializer().nullable)
    }
}
