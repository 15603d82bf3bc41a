/*
 * Reads and writes NavigationArgs with kotlinx.serialization as a structure with one optional
 * Boolean element, isDeeplink. The descriptor is built once in init from the element serializer
 * that childSerializers returns. deserialize and serialize each open and close a structure on that
 * descriptor.
 */
package app.navigation.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RouteNavigationSerializer : GeneratedSerializer<NavigationArgs> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.maps.navigation.navigation.RouteNavigation") {
        element("isDeeplink", childSerializers()[0].descriptor, isOptional = true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): NavigationArgs {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        var isDeeplink = false
        var seen = 0
        // Reads element indexes until decodeElementIndex returns -1. Index 0 fills isDeeplink, a
        // repeated index 0 keeps the last value, and any other index throws
        // SerializationException.
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                reading = false
            } else {
                if (index != 0) {
                    throw SerializationException("An unknown field for index $index")
                }
                isDeeplink = compositeDecoder.decodeBooleanElement(descriptor, 0)
                seen = 1
            }
        }
        compositeDecoder.endStructure(descriptor)
        // seen is 1 only when isDeeplink appeared in the input. With no elements, isDeeplink stays
        // false and seen stays 0.
        return NavigationArgs(seen, isDeeplink)
    }

    override fun serialize(encoder: Encoder, value: NavigationArgs) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A false isDeeplink is left out unless the encoder asks for defaults; true is always
        // written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.isDeeplink) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.isDeeplink)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
