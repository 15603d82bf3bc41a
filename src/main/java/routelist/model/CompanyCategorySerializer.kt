/*
 * Serializer for Company2 that describes it as a class with one required element, filter. Both
 * directions take the filter serializer from Company2.serializerLazies[0]. Decoding loops over
 * element indices, records each field read in a bitmask and passes the mask to Company2's checking
 * constructor. Encoding writes the filter and closes the structure.
 */
@file:OptIn(InternalSerializationApi::class)

package routelist.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CompanyCategorySerializer : GeneratedSerializer<Company2> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummaryListCategory.Company") {
            // Calling childSerializers here forces the lazy filter serializer while the descriptor
            // is being built.
            element("filter", childSerializers()[0].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val filterSerializer = Company2.serializerLazies[0].value
        return arrayOf(filterSerializer)
    }

    override fun deserialize(decoder: Decoder): Company2 {
        val composite = decoder.beginStructure(descriptor)
        val filterSerializer = Company2.serializerLazies[0].value

        var filter: RouteListFilter? = null
        var mask = 0
        var done = false

        while (!done) {
            // decodeElementIndex returns -1 when no elements remain, so that value ends the loop.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> {
                    // Passing the prior filter lets a repeated element be merged with what was
                    // already decoded.
                    filter = composite.decodeSerializableElement(descriptor, 0, filterSerializer, filter)
                    mask = mask or 1
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // endStructure must follow the loop so the decoder can finish reading the object.
        composite.endStructure(descriptor)
        // If the filter never appeared, mask stays 0 and the constructor throws a missing-field
        // exception.
        return Company2(mask, filter)
    }

    override fun serialize(encoder: Encoder, value: Company2) {
        val composite = encoder.beginStructure(descriptor)
        val filterSerializer = Company2.serializerLazies[0].value

        composite.encodeSerializableElement(descriptor, 0, filterSerializer, value.filter)
        composite.endStructure(descriptor)
    }
}
