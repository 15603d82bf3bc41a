package app.network.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EditDradeToResponseDataSerializer : GeneratedSerializer<EditDradeToResponseData> {


        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.example.routeapp.core.network.data.api.EditDradeToResponseData", this, 2)
                .apply {
                    // Both elements are declared required, yet deserialize below never checks the
                    // bits it records.
                    addElement("id", isOptional = false)
                    addElement("newId", isOptional = false)
                }


        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                Int.serializer(),
            )
        }

    override fun deserialize(decoder: Decoder): EditDradeToResponseData {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            // Zero is kept when the field is absent, since no presence check runs.
            var id_: Int = 0
            var newId_: Int = 0

            var shouldContinue = true
            var count = 0

            while (shouldContinue) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        id_ = compositeDecoder.decodeIntElement(descriptor, index)
                        // count is set per element but not read after the loop.
                        count = count or 1
                    }
                    1 -> {
                        newId_ = compositeDecoder.decodeIntElement(descriptor, index)
                        count = count or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            compositeDecoder.endStructure(descriptor)


            return EditDradeToResponseData(
                id = id_,
                newId = newId_
            )
        }

        override fun serialize(encoder: Encoder, value: EditDradeToResponseData) {

            val descriptor: SerialDescriptor = this.descriptor
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

            compositeEncoder.encodeIntElement(descriptor, 0, value.id)
            compositeEncoder.encodeIntElement(descriptor, 1, value.newId)
            compositeEncoder.endStructure(descriptor)
        }


}
