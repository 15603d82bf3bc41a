/*
 * Hand-written kotlinx serializer for the EditDradeToResponse envelope, where element 0 is the
 * nested data object and element 1 the success flag. EditDradeToResponseDataSerializer handles the
 * nested element for its descriptor (via childSerializers()), for decoding and for encoding, so
 * its rules on id and newId apply inside this one. Decoding collects both elements, checks them
 * with a bitmask, and only then builds the response.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EditDradeToResponseSerializer : GeneratedSerializer<EditDradeToResponse> {


        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(
                "com.example.routeapp.core.network.data.api.EditDradeToResponse"
            ) {
                    element("data", childSerializers()[0].descriptor, isOptional = false)
                    element("success", childSerializers()[1].descriptor, isOptional = false)
                }


        /**
         * Entry 0 must stay the same serializer object used in deserialize and serialize, so the
         * descriptor matches what is read and written.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                EditDradeToResponseDataSerializer,
                Boolean.serializer(),
            )
        }

    override fun deserialize(decoder: Decoder): EditDradeToResponse {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            var data_: EditDradeToResponseData? = null
            // false is a placeholder; bit 2 later proves success was actually decoded.
            var success_: Boolean = false

            var shouldContinue = true
            var count = 0

            while (shouldContinue) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        // Decoding data runs the nested serializer, so a data object missing id or
                        // newId fails here, before this structure's own check.
                        data_ = compositeDecoder.decodeSerializableElement(descriptor, index, EditDradeToResponseDataSerializer, data_)
                        count = count or 1
                    }
                    1 -> {
                        success_ = compositeDecoder.decodeBooleanElement(descriptor, index)
                        count = count or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            compositeDecoder.endStructure(descriptor)

            // both elements are required
            if (3 != (count and 3)) {
                // Example: a body with only data sets count to 1. Since 1 and 3 is 1, not 3, the
                // missing success is reported.
                throwMissingFieldException(count, 3, descriptor)
            }

            // data_!! is reached only after bit 1 confirmed that data was decoded.
            return EditDradeToResponse(
                data = data_!!,
                success = success_
            )
        }

        override fun serialize(encoder: Encoder, value: EditDradeToResponse) {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

            // Writes data, then success, in index order, passing the nested object to the same
            // serializer used for reading.
            compositeEncoder.encodeSerializableElement(descriptor, 0, EditDradeToResponseDataSerializer, value.data)
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.success)
            compositeEncoder.endStructure(descriptor)
        }


}
