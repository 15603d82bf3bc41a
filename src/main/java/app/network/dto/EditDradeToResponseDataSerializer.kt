/*
 * Hand-written kotlinx serializer for EditDradeToResponseData that covers two integer elements, id
 * at index 0 and newId at index 1. childSerializers() supplies the Int serializers whose
 * descriptors build the class descriptor, and deserialize and serialize use the same indexes.
 * Decoding loops over element indexes until DECODE_DONE and marks each one it meets in a bitmask.
 * It builds the object only when both were present.
 */
package app.network.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EditDradeToResponseDataSerializer : GeneratedSerializer<EditDradeToResponseData> {


        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(
                "com.example.routeapp.core.network.data.api.EditDradeToResponseData"
            ) {
                    // Both elements are declared required, and deserialize below checks the
                    // bits it records.
                    element("id", childSerializers()[0].descriptor, isOptional = false)
                    element("newId", childSerializers()[1].descriptor, isOptional = false)
                }


        /**
         * Order must match the element indexes used by the descriptor, deserialize and serialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                Int.serializer(),
            )
        }

    override fun deserialize(decoder: Decoder): EditDradeToResponseData {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            // Zero is only a placeholder; presence is checked after the loop.
            var id_: Int = 0
            var newId_: Int = 0

            var shouldContinue = true
            var count = 0

            while (shouldContinue) {
                // The loop ends only on DECODE_DONE. Any index other than 0 or 1 throws.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        id_ = compositeDecoder.decodeIntElement(descriptor, index)
                        // count is set per element and read after the loop.
                        count = count or 1
                    }
                    1 -> {
                        // A repeated newId key overwrites the earlier value and sets the same bit
                        // again, and the same holds for id.
                        newId_ = compositeDecoder.decodeIntElement(descriptor, index)
                        count = count or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // endStructure runs before the presence check, so an incomplete structure is fully
            // consumed before the exception.
            compositeDecoder.endStructure(descriptor)
            // Only bits 1 and 2 can ever be set, so comparing with 3 directly is enough. For
            // example, input with only id gives count 1 and throws a message naming both fields,
            // not just the missing one.
            if (count != 3) {
                throw SerializationException("Fields 'id' and 'newId' are required for type ${descriptor.serialName}")
            }


            return EditDradeToResponseData(
                id = id_,
                newId = newId_
            )
        }

        /**
         * Writes both integers in index order inside one structure that is begun and ended here.
         */
        override fun serialize(encoder: Encoder, value: EditDradeToResponseData) {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

            compositeEncoder.encodeIntElement(descriptor, 0, value.id)
            compositeEncoder.encodeIntElement(descriptor, 1, value.newId)
            compositeEncoder.endStructure(descriptor)
        }


}
