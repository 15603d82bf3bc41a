/*
 * Converts DradeTo, whose single element prefillDetails is an optional, nullable PrefillDetails
 * written through PrefillDetailsSerializer. Decoding leaves prefillDetails null when the element
 * is absent. It hands the mask of elements actually read to the DradeTo constructor as seen1.
 * Encoding may leave the element out entirely, so a null value can round-trip as a structure with
 * no fields.
 */
package app.recording.navigation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DradeToSerializer : GeneratedSerializer<DradeTo> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.recording.navigation.DradeTo"
        ) {
            // Marked optional, so input without prefillDetails still decodes instead of failing.
            element("prefillDetails", childSerializers()[0].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PrefillDetailsSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): DradeTo {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // all properties are declared as optional because their values might be read in incorrect order
        var prefillDetails: PrefillDetails? = null
        var endOfTheLoop = false
        while (!endOfTheLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> endOfTheLoop = true
                0 -> {
                    prefillDetails = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        PrefillDetailsSerializer,
                        prefillDetails
                    )
                    // The bit is set even when the element holds an explicit null, so seen1 is 1
                    // for an element present as null and 0 for an absent one.
                    bitMask0 = bitMask0 or 0b1
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        return DradeTo(
            seen1 = bitMask0,
            prefillDetails = prefillDetails
        )
    }

    override fun serialize(encoder: Encoder, value: DradeTo) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The element is written when the format asks for default values to be encoded or when
        // prefillDetails is non-null. A null value under a format that skips defaults leaves the
        // structure empty.
        if (
            composite.shouldEncodeElementDefault(descriptor, 0) ||
            null != value.prefillDetails
        ) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                PrefillDetailsSerializer,
                value.prefillDetails
            )
        }
        composite.endStructure(descriptor)
    }
}
