/*
 * Converts EditWithDradeToId to and from a structure with one required string element, dradeToId.
 * It uses the plain string element calls rather than a nested serializer. Its serial name places
 * it under DradeToDetails.LaunchedFor, alongside EditWithRecordedId. Decoding accepts the element
 * at any position the format reports and fails if the element never arrives.
 */
package app.recording.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EditWithDradeToIdSerializer :
    GeneratedSerializer<EditWithDradeToId> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.recording.navigation.DradeToDetails.LaunchedFor.EditWithDradeToId"
        ) {
            element("dradeToId", childSerializers()[0].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): EditWithDradeToId {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // all properties are declared as optional because their values might be read in incorrect order
        var dradeToId: String? = null
        var endOfTheLoop = false
        // Loops until the decoder reports DECODE_DONE. Any index other than 0 means the input
        // names an element this descriptor lacks, and that input is rejected.
        while (!endOfTheLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> endOfTheLoop = true
                0 -> {
                    // decodeStringElement yields a non-null String; a second occurrence simply
                    // overwrites the first.
                    dradeToId = composite.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // the only element is required
        if (0b1 != (bitMask0 and 0b1)) {
            // Reached when decoding finished with bit 0 clear, for example input with no dradeToId
            // at all; this guarantees the !! below cannot fail.
            throwMissingFieldException(bitMask0, 0b1, descriptor)
        }
        return EditWithDradeToId(
            dradeToId = dradeToId!!
        )
    }

    override fun serialize(encoder: Encoder, value: EditWithDradeToId) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Always written, since the element is required and never null.
        composite.encodeStringElement(descriptor, 0, value.dradeToId)
        composite.endStructure(descriptor)
    }
}
