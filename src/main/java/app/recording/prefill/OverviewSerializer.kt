/*
 * Serializes Overview's four elements: nullable routeId (index 0), nullable routeStops (1),
 * navigationRouteType (2) and navigationRouteCategory (3). Serializers for indices 1 to 3 come
 * from Overview.lazySerializers and are cast to their concrete types at each use. deserialize
 * records each element that arrives as a bit in seen (1, 2, 4, 8) and passes the mask to
 * Overview's deserializing constructor. That constructor requires routeId, routeStops and
 * navigationRouteCategory, and substitutes NavigationRouteType.NONE when navigationRouteType is
 * absent.
 */
package app.recording.prefill

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import app.route.model.NavigationStop as Stops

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

/**
 * The suppression covers the casts of lazySerializers entries, which are typed only as
 * KSerializer<*>.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object OverviewSerializer : GeneratedSerializer<Overview>{

    /**
     * Slot 0 of lazySerializers is null, so routeId uses Int.serializer directly. Only routeStops
     * is wrapped as nullable, matching the nullability of the properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        (Overview.lazySerializers[1]!!.value as KSerializer<List<Stops>>).nullable,
        Overview.lazySerializers[2]!!.value,
        Overview.lazySerializers[3]!!.value
    )

    override fun serialize(encoder: Encoder, value: Overview) {

        val descriptor: SerialDescriptor = OverviewSerializer.descriptor

        val composite: CompositeEncoder = encoder.beginStructure(
            descriptor = descriptor
        )

        composite.encodeNullableSerializableElement(
            serializer = Int.serializer(),
            descriptor = descriptor,
            index = 0,
            value = value.routeId
        )

        // routeStops is written even when null, so its key is always present and bit 2 is set on
        // decoding.
        composite.encodeNullableSerializableElement(
            serializer = Overview.lazySerializers[1]!!.value as KSerializer<List<Stops>>,
            descriptor = descriptor,
            index = 1,
            value = value.routeStops
        )

        // navigationRouteType is left out when it equals the default NONE, unless the encoder asks
        // for defaults to be encoded; decoding restores NONE when bit 4 is unset.
        if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 2)
            || value.navigationRouteType != NavigationRouteType.NONE) {

            composite.encodeSerializableElement(
                serializer = Overview.lazySerializers[2]!!.value as KSerializer<NavigationRouteType>,
                descriptor = descriptor,
                index = 2,
                value = value.navigationRouteType
            )

        }


        // navigationRouteCategory is always written, since decoding treats it as required.
        composite.encodeSerializableElement(
            serializer = Overview.lazySerializers[3]!!.value as KSerializer<NavigationRouteCategory>,
            descriptor = descriptor,
            index = 3,
            value = value.navigationRouteCategory
        )

        composite.endStructure(
            descriptor = descriptor
        )
    }

    override fun deserialize(decoder: Decoder): Overview {

        var decodeDone = false

        val descriptor: SerialDescriptor = OverviewSerializer.descriptor

        val composite: CompositeDecoder = decoder.beginStructure(
            descriptor = descriptor
        )

        var seen = 0

        var routeId: Int? = null

        var stops: List<Stops>? = null

        var navigationRouteType: NavigationRouteType? = null

        var navigationRouteCategory: NavigationRouteCategory? = null

        while (!decodeDone) {

            // decodeElementIndex returns -1 when the structure is exhausted. Elements may arrive
            // in any order, and a repeated one is decoded again with the value read so far passed
            // as previousValue.
            when (val index: Int = composite.decodeElementIndex(descriptor = descriptor)) {
                -1 -> {
                    decodeDone = true
                }

                0 -> {
                    routeId = composite.decodeNullableSerializableElement(
                        deserializer = Int.serializer(),
                        descriptor = descriptor,
                        index = index,
                        previousValue = routeId
                    )
                    seen = seen or 1
                }

                1 -> {
                    stops = composite.decodeNullableSerializableElement(
                        deserializer = Overview.lazySerializers[1]!!.value as KSerializer<List<Stops>>,
                        descriptor = descriptor,
                        index = index,
                        previousValue = stops
                    )
                    seen = seen or 2
                }

                2 -> {
                    navigationRouteType = composite.decodeSerializableElement(
                        deserializer = Overview.lazySerializers[2]!!.value as KSerializer<NavigationRouteType>,
                        descriptor = descriptor,
                        index = index,
                        previousValue = navigationRouteType
                    )
                    // Bit 4 is the only bit the constructor's required mask 0xb leaves out.
                    seen = seen or 4
                }

                3 -> {
                    navigationRouteCategory = composite.decodeSerializableElement(
                        deserializer = Overview.lazySerializers[3]!!.value as KSerializer<NavigationRouteCategory>,
                        descriptor = descriptor,
                        index = index,
                        previousValue = navigationRouteCategory
                    )
                    seen = seen or 8
                }

                else -> {
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }

        composite.endStructure(
            descriptor = descriptor
        )

        // Example: all four elements present gives seen = 15. Without navigationRouteType, seen =
        // 11, which still passes the mask 0xb and yields NONE. Without routeStops, seen = 13, and
        // 13 and 11 = 9, so a missing-field exception is thrown. That check runs while the first
        // argument is evaluated, before the !! on navigationRouteCategory can fail.
        return Overview(
            seen = seen,
            routeId = routeId,
            routeStops = stops,
            navigationRouteType = navigationRouteType,
            navigationRouteCategory = navigationRouteCategory
        )
    }

    /**
     * Element order fixes the indices used above. Only navigationRouteType is marked optional,
     * matching both the default applied when bit 4 is missing and its omission in serialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.host.domain.LaunchFor.Overview"
        ) {
            element("routeId", childSerializers()[0].descriptor, isOptional = false)
            element("routeStops", childSerializers()[1].descriptor, isOptional = false)
            element("navigationRouteType", childSerializers()[2].descriptor, isOptional = true)
            element("navigationRouteCategory", childSerializers()[3].descriptor, isOptional = false)
        }

}
