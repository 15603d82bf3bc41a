/*
 * Converts DradeToDetails to and from a structure with one element, launchedFor. The descriptor,
 * childSerializers, deserialize and serialize all read the same DradeToDetails.lazySerializers
 * slot, so the slot index and the element index must stay in step. Decoding takes elements in
 * whatever order the format reports them, and it will not build a value until launchedFor has been
 * seen.
 */
package app.recording.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * launchedFor is polymorphic, so its serializer comes from DradeToDetailsLaunchedFor
 * through the lazy slot at index 0.
 */
@OptIn(InternalSerializationApi::class)
object DradeToDetailsSerializer : GeneratedSerializer<DradeToDetails> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.alsatra.wellsitenavigatorusa.maps.recording.navigation.DradeToDetails"
        ) {
            // Building the descriptor calls childSerializers, which forces the lazy slot, so the
            // launchedFor serializer is created as soon as this object is first initialized.
            element("launchedFor", childSerializers()[0].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            DradeToDetails.lazySerializers[0]?.value!!
        )
    }

    override fun deserialize(decoder: Decoder): DradeToDetails {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySer = DradeToDetails.lazySerializers
        // Bit 0 records that launchedFor was read; it is tested after the loop.
        var bitMask0 = 0
        // all properties are declared as optional because their values might be read in incorrect order
        var launchedFor: DradeToDetailsLaunchedFor? = null
        var endOfTheLoop = false
        while (!endOfTheLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> endOfTheLoop = true
                0 -> {
                    launchedFor = composite.decodeSerializableElement(
                        descriptor,
                        index,
                        lazySer[0]?.value!!,
                        launchedFor
                    )
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // the only element is required
        if (0b1 != (bitMask0 and 0b1)) {
            // With nothing read the mask is 0, and 0 and 1 is 0, not 1, so a missing launchedFor
            // is reported here. This check is what makes the !! below hold.
            throwMissingFieldException(bitMask0, 0b1, descriptor)
        }
        return DradeToDetails(
            launchedFor = launchedFor!!
        )
    }

    override fun serialize(encoder: Encoder, value: DradeToDetails) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, DradeToDetails.lazySerializers[0]?.value!!, value.launchedFor)
        composite.endStructure(descriptor)
    }
}
