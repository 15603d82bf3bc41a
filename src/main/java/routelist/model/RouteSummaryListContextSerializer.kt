/*
 * Serializer for RouteSummaryListContext, with a required category element and an optional,
 * nullable searchQuery element. Decoding collects both fields into a bitmask, bit 1 for category
 * and bit 2 for searchQuery. It leaves the required-field check and the null default to the mask
 * constructor. Encoding writes category on every call, but writes searchQuery only when the
 * encoder asks for defaults or the query is non-null.
 */
@file:OptIn(InternalSerializationApi::class)

package routelist.model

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

object RouteSummaryListContextSerializer : GeneratedSerializer<RouteSummaryListContext> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummaryListContext") {
            element("category", childSerializers()[0].descriptor, isOptional = false)
            // isOptional = true lets input omit searchQuery. The mask then lacks bit 2 and the
            // field stays null.
            element("searchQuery", childSerializers()[1].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 of the companion array is non-null, so this !! holds. Index 1 is null and cannot
        // be read this way.
        val categorySerializer = RouteSummaryListContext.serializerLazies[0]!!.value
        val stringSerializer = String.serializer()
        // The nullable wrapper lets the searchQuery element in the descriptor accept null.
        return arrayOf(
            categorySerializer,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): RouteSummaryListContext {
        val composite = decoder.beginStructure(descriptor)
        val categorySerializer = RouteSummaryListContext.serializerLazies[0]!!.value
        val stringSerializer = String.serializer()

        var category: CompanyRouteListTab? = null
        var searchQuery: String? = null
        var mask = 0
        var done = false

        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    category = composite.decodeSerializableElement(descriptor, 0, categorySerializer, category)
                    mask = mask or 1
                }

                1 -> {
                    // An explicit null can be read here. Bit 2 is still set, so the constructor
                    // keeps the null as given.
                    searchQuery = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, searchQuery)
                    mask = mask or 2
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        composite.endStructure(descriptor)
        // Input with only category gives mask 1, so searchQuery becomes null. Input with only
        // searchQuery gives mask 2, and the constructor throws.
        return RouteSummaryListContext(mask, category, searchQuery)
    }

    override fun serialize(encoder: Encoder, value: RouteSummaryListContext) {
        val composite = encoder.beginStructure(descriptor)
        val categorySerializer = RouteSummaryListContext.serializerLazies[0]!!.value
        val stringSerializer = String.serializer()

        composite.encodeSerializableElement(descriptor, 0, categorySerializer, value.category)
        // The optional search query is written when defaults are encoded or when it is set.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.searchQuery != null) {
            // A null query fails the second condition, so an explicit null is written only when
            // defaults are encoded.
            composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.searchQuery)
        }

        composite.endStructure(descriptor)
    }
}
