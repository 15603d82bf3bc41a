/*
 * Hand-written kotlinx serializer for EditDradeToRequestData that reads and writes four properties
 * by element index 0 to 3: name, description, items and isHazmat. The descriptor is built from
 * childSerializers(), whose items entry comes from the lazy list serializer in the data class's
 * companion, so the descriptor, decoder and encoder share one index order. Decoding records each
 * element it meets in a bitmask. It rejects input that lacks any of the four, even though
 * description and items may hold null.
 */
package app.network.dto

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EditDradeToRequestDataSerializer : GeneratedSerializer<EditDradeToRequestData> {


        /**
         * Each element's descriptor comes from childSerializers(), so changing an entry there
         * changes the descriptor too. All four are declared required, which matches the all-bits
         * check in deserialize.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(
                "com.example.routeapp.core.network.data.api.EditDradeToRequestData"
            ) {
                    element("name", childSerializers()[0].descriptor, isOptional = false)
                    element("description", childSerializers()[1].descriptor, isOptional = false)
                    element("items", childSerializers()[2].descriptor, isOptional = false)
                    element("isHazmat", childSerializers()[3].descriptor, isOptional = false)
                }

        /**
         * Position must equal the element index. The nullable wrappers let description and items
         * accept null, and reading slot 2 forces the companion's lazy list serializer to be
         * created.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val c = EditDradeToRequestData.Companion
            return arrayOf(
                String.serializer(),
                String.serializer().nullable,
                c.elementSerializers[2]!!.value.nullable,
                Boolean.serializer(),
            )
        }

    override fun deserialize(decoder: Decoder): EditDradeToRequestData {
            val c = EditDradeToRequestData.Companion
            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            var name_: String? = null
            var description_: String? = null
            var items_: List<DradeToItem?>? = null
            // Placeholder only; the bitmask check after the loop proves a decoded value replaced
            // it.
            var isHazmat_: Boolean = false

            var shouldContinue = true
            // Bitmask of elements seen: 1 for name, 2 for description, 4 for items, 8 for
            // isHazmat.
            var count = 0

            while (shouldContinue) {
                // The loop ends only on DECODE_DONE. Any index outside 0 to 3 throws.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        name_ = compositeDecoder.decodeStringElement(descriptor, index)
                        count = count or 1
                    }
                    1 -> {
                        description_ = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), description_)
                        count = count or 2
                    }
                    2 -> {
                        // The items_ value already held is handed to the decoder as the previous
                        // value when the key appears again.
                        items_ = compositeDecoder.decodeNullableSerializableElement(descriptor, index, c.elementSerializers[2]!!.value, items_)
                        count = count or 4
                    }
                    3 -> {
                        isHazmat_ = compositeDecoder.decodeBooleanElement(descriptor, index)
                        count = count or 8
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            compositeDecoder.endStructure(descriptor)

            // every element is required
            if (15 != (count and 15)) {
                // Example: input without items sets bits 1, 2 and 8, so count is 11. Since 11 and
                // 15 is 11, not 15, the exception is thrown and reports the fields missing from
                // the mask.
                throwMissingFieldException(count, 15, descriptor)
            }

            // The cast of name_ cannot fail here, because bit 1 proves decodeStringElement
            // assigned it.
            return EditDradeToRequestData(
                name = name_ as String,
                description = description_,
                items = items_,
                isHazmat = isHazmat_
            )
        }

        /**
         * Writes all four elements in index order. A null description or items goes through the
         * nullable encoding call here rather than being skipped.
         */
        override fun serialize(encoder: Encoder, value: EditDradeToRequestData) {
            val c = EditDradeToRequestData.Companion
            val descriptor: SerialDescriptor = this.descriptor
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

            compositeEncoder.encodeStringElement(descriptor, 0, value.name)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, c.elementSerializers[2]!!.value, value.items)
            compositeEncoder.encodeBooleanElement(descriptor, 3, value.isHazmat)
            compositeEncoder.endStructure(descriptor)
        }


}
