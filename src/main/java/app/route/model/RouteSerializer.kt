/*
 * Converts Route values to and from any kotlinx.serialization format by hand, walking seventeen
 * indexed elements. The descriptor, childSerializers, deserialize and serialize share one index
 * scheme: index i names the same field, uses the serializer at childSerializers()[i] or its lazy
 * slot in Route.childSerializers, and sets bit 1 shl i while decoding. Decoding reads elements in
 * whatever order the format reports them and builds the Route from typed locals plus a presence
 * mask. Encoding writes elements in index order and leaves out name, description, reRouted and
 * reason when they hold their empty value, unless the format asks for defaults.
 */
package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus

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

/**
 * Implements GeneratedSerializer so childSerializers is exposed next to the usual KSerializer
 * methods; the opt-in is needed because that interface is internal API.
 */
@OptIn(InternalSerializationApi::class)
object RouteSerializer : GeneratedSerializer<Route> {
    /**
     * The serial name and the 17 elements must match childSerializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.domain_model.route.Route"
    ) {
        // isOptional marks an element optional; only name, description, reRouted and reason may
        // be missing from input.
        element("id", childSerializers()[0].descriptor, isOptional = false)
        // Optionality and nullability are set separately: id above takes a nullable Int descriptor
        // yet is not optional, while name and description are both nullable and optional.
        element("name", childSerializers()[1].descriptor, isOptional = true)
        element("description", childSerializers()[2].descriptor, isOptional = true)
        element("travelTimeSeconds", childSerializers()[3].descriptor, isOptional = false)
        element("travelLengthMeters", childSerializers()[4].descriptor, isOptional = false)
        element("canNavigate", childSerializers()[5].descriptor, isOptional = false)
        // instruction uses a non-null String descriptor, matching the decodeStringElement and
        // encodeStringElement calls for index 6.
        element("instruction", childSerializers()[6].descriptor, isOptional = false)
        element("notes", childSerializers()[7].descriptor, isOptional = false)
        element("preview", childSerializers()[8].descriptor, isOptional = false)
        element("stops", childSerializers()[9].descriptor, isOptional = false)
        element("stopArrayString", childSerializers()[10].descriptor, isOptional = false)
        element("connections", childSerializers()[11].descriptor, isOptional = false)
        element("hasRouteToFirstStop", childSerializers()[12].descriptor, isOptional = false)
        // uuid is nullable but not optional; serialize always writes it, as null when the Route
        // has none.
        element("uuid", childSerializers()[13].descriptor, isOptional = false)
        // reRouted is optional and non-null; serialize omits it when false, which is also the
        // value deserialize keeps when it is missing.
        element("reRouted", childSerializers()[14].descriptor, isOptional = true)
        // reason is optional; serialize omits it when it equals RerouteRejectionReason.UNKNOWN.
        element("reason", childSerializers()[15].descriptor, isOptional = true)
        // downloadStatus is not optional and, like notes, stops, connections and reason, takes its
        // serializer from Route.childSerializers.
        element("downloadStatus", childSerializers()[16].descriptor, isOptional = false)
    }
    /**
     * Returns the serializer for each element by index; the order must match the descriptor's
     * element calls and the indices in deserialize and serialize, or values would be read and
     * written with the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Route.childSerializers holds Lazy entries; .value is read only for slots 7, 9, 11, 15
        // and 16, the three list fields and the two domain types.
        val lazySerializers = Route.childSerializers
        // A new array is built on each call. Non-null fields canNavigate, instruction,
        // stopArrayString, hasRouteToFirstStop and reRouted use plain serializers; every other
        // built-in slot is wrapped with .nullable.
        return arrayOf<KSerializer<*>>(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer(),
            String.serializer(),
            lazySerializers[7].value,
            String.serializer().nullable,
            lazySerializers[9].value,
            String.serializer(),
            lazySerializers[11].value,
            Boolean.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            lazySerializers[15].value,
            lazySerializers[16].value
        )
    }
    /**
     * Reads elements by index into typed locals, records in bitMask which ones appeared, closes
     * the structure, then passes all values to Route's constructor in descriptor order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Route {
        // Every element read goes through decoder2, and endStructure must follow once DECODE_DONE
        // is seen.
        val decoder2 = decoder.beginStructure(descriptor = descriptor)
        val lazySerializers = Route.childSerializers
        // Locals start as null or false, so any element absent from the input reaches the Route
        // constructor as null or false.
        var preview: String? = null
        var downloadStatus: RouteDownloadStatus? = null
        var reason: RerouteRejectionReason? = null
        var stops: List<*>? = null
        var connections: List<*>? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var travelTimeSeconds: Int? = null
        var travelLengthMeters: Int? = null
        var uuid: String? = null
        var instruction: String? = null
        var notes: List<*>? = null
        var stopArrayString: String? = null
        // Bit i is set when element i is read; e.g. input holding only id, canNavigate and
        // instruction gives 0x1 or 0x20 or 0x40 = 0x61. The mask goes to Route's constructor as
        // its first argument.
        var bitMask = 0
        var readMore = true
        var canNavigate = false
        var hasRouteToFirstStop = false
        var reRouted = false
        // decodeElementIndex reports indices in input order and may skip absent ones, so the loop
        // runs until DECODE_DONE rather than counting to 17.
        while (readMore) {
            // Any index outside 0..16 other than DECODE_DONE throws SerializationException, so
            // this when and the descriptor must list the same indices.
            when (val index = decoder2.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readMore = false
                0 -> {
                    // The current local is passed as the previous value, so a format that merges a
                    // repeated element can build on what was already read; a null in the input
                    // yields null here.
                    id = decoder2.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    name = decoder2.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    description = decoder2.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    travelTimeSeconds = decoder2.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), travelTimeSeconds)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    travelLengthMeters = decoder2.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), travelLengthMeters)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    // Non-null primitives are read directly and simply overwrite the local if the
                    // element appears again.
                    canNavigate = decoder2.decodeBooleanElement(descriptor, 5)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    instruction = decoder2.decodeStringElement(descriptor, 6)
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    // The lazy serializer is cast to KSerializer<List<*>> to fit the local; this
                    // unchecked cast is what the Suppress annotation covers.
                    notes = decoder2.decodeSerializableElement(
                        descriptor, 7, lazySerializers[7].value as KSerializer<List<*>>, notes
                    )
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    preview = decoder2.decodeNullableSerializableElement(descriptor, 8, String.serializer(), preview)
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    stops = decoder2.decodeSerializableElement(
                        descriptor, 9, lazySerializers[9].value as KSerializer<List<*>>, stops
                    )
                    bitMask = bitMask or 0x200
                }
                10 -> {
                    stopArrayString = decoder2.decodeStringElement(descriptor, 10)
                    bitMask = bitMask or 0x400
                }
                11 -> {
                    connections = decoder2.decodeSerializableElement(
                        descriptor, 11, lazySerializers[11].value as KSerializer<List<*>>, connections
                    )
                    bitMask = bitMask or 0x800
                }
                12 -> {
                    hasRouteToFirstStop = decoder2.decodeBooleanElement(descriptor, 12)
                    bitMask = bitMask or 0x1000
                }
                13 -> {
                    uuid = decoder2.decodeNullableSerializableElement(descriptor, 13, String.serializer(), uuid)
                    bitMask = bitMask or 0x2000
                }
                14 -> {
                    reRouted = decoder2.decodeBooleanElement(descriptor, 14)
                    bitMask = bitMask or 0x4000
                }
                15 -> {
                    reason = decoder2.decodeSerializableElement(
                        descriptor, 15, lazySerializers[15].value as KSerializer<RerouteRejectionReason>, reason
                    )
                    bitMask = bitMask or 0x8000
                }
                16 -> {
                    downloadStatus = decoder2.decodeSerializableElement(
                        descriptor, 16, lazySerializers[16].value as KSerializer<RouteDownloadStatus>, downloadStatus
                    )
                    bitMask = bitMask or 0x10000
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed after the loop, before Route is built.
        decoder2.endStructure(descriptor = descriptor)
        // Arguments follow descriptor order with bitMask first; reordering them would silently
        // swap values of the same type, such as name and description or travelTimeSeconds and
        // travelLengthMeters.
        return Route(
            bitMask, id, name, description, travelTimeSeconds, travelLengthMeters, canNavigate, instruction,
            notes, preview, stops, stopArrayString, connections, hasRouteToFirstStop, uuid, reRouted, reason,
            downloadStatus
        )
    }
    /**
     * Writes elements in index order; indices 1, 2, 14 and 15 are skipped when they hold their
     * empty value unless shouldEncodeElementDefault is true, as kotlinx Json returns when
     * encodeDefaults is on. E.g. a Route with null name and description, reRouted false and reason
     * UNKNOWN writes 13 of the 17 elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Route) {
        val encoder2 = encoder.beginStructure(descriptor = descriptor)
        // id is always written, null included, since it is not optional in the descriptor.
        encoder2.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = Int.serializer(),
            value = value.id
        )
        // name is written when the format wants defaults or the value is non-null; otherwise it is
        // left out, and deserialize then keeps its null starting value.
        if (encoder2.shouldEncodeElementDefault(descriptor, 1) ||
              value.name != null) {
            encoder2.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.name
            )
        }
        if (encoder2.shouldEncodeElementDefault(descriptor, 2) ||
              value.description != null) {
            encoder2.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.description
            )
        }
        // travelTimeSeconds and travelLengthMeters are always written, null included.
        encoder2.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = Int.serializer(),
            value = value.travelTimeSeconds
        )
        encoder2.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = Int.serializer(),
            value = value.travelLengthMeters
        )
        encoder2.encodeBooleanElement(
            descriptor = descriptor,
            index = 5,
            value = value.canNavigate
        )
        encoder2.encodeStringElement(
            descriptor = descriptor,
            index = 6,
            value = value.instruction
        )
        // The lazy slots are typed KSerializer<*>, so each is cast to KSerializer<Any?> to accept
        // the field value; the cast is unchecked and relies on slot i holding the serializer for
        // field i.
        val lazySerializers = Route.childSerializers
        encoder2.encodeSerializableElement(
            descriptor = descriptor,
            index = 7,
            serializer = lazySerializers[7].value as KSerializer<Any?>,
            value = value.notes
        )
        encoder2.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 8,
            serializer = String.serializer(),
            value = value.preview
        )
        encoder2.encodeSerializableElement(
            descriptor = descriptor,
            index = 9,
            serializer = lazySerializers[9].value as KSerializer<Any?>,
            value = value.stops
        )
        encoder2.encodeStringElement(
            descriptor = descriptor,
            index = 10,
            value = value.stopArrayString
        )
        encoder2.encodeSerializableElement(
            descriptor = descriptor,
            index = 11,
            serializer = lazySerializers[11].value as KSerializer<Any?>,
            value = value.connections
        )
        encoder2.encodeBooleanElement(
            descriptor = descriptor,
            index = 12,
            value = value.hasRouteToFirstStop
        )
        encoder2.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 13,
            serializer = String.serializer(),
            value = value.uuid
        )
        // reRouted is left out when false, the same value deserialize keeps when it is missing, so
        // a round trip preserves it.
        if (encoder2.shouldEncodeElementDefault(descriptor, 14) ||
              value.reRouted) {
            encoder2.encodeBooleanElement(
                descriptor = descriptor,
                index = 14,
                value = value.reRouted
            )
        }
        // The comparison uses equals against UNKNOWN, so any other reason value is written.
        if (encoder2.shouldEncodeElementDefault(descriptor, 15) ||
              value.reason != RerouteRejectionReason.UNKNOWN) {
            encoder2.encodeSerializableElement(
                descriptor = descriptor,
                index = 15,
                serializer = lazySerializers[15].value as KSerializer<Any?>,
                value = value.reason
            )
        }
        // downloadStatus is always written, as the descriptor marks it non-optional.
        encoder2.encodeSerializableElement(
            descriptor = descriptor,
            index = 16,
            serializer = lazySerializers[16].value as KSerializer<Any?>,
            value = value.downloadStatus
        )
        // Closes the structure opened at the start of serialize.
        encoder2.endStructure(descriptor = descriptor)
    }
}
