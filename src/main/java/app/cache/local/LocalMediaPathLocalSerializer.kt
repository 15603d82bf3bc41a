/*
 * Converts LocalMediaPathLocal to and from any kotlinx.serialization format as a three-element
 * structure of filePath, mediaType and id. The descriptor, childSerializers, deserialize and
 * serialize all use indexes 0, 1 and 2 for those elements, so reordering one means reordering all.
 * The mediaType serializer is read from LocalMediaPathLocal.lazySerializers slot 1, which must
 * stay non-null.
 */
package app.cache.local

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object LocalMediaPathLocalSerializer : GeneratedSerializer<LocalMediaPathLocal> {
    /**
     * Built when the object first loads. Building it calls childSerializers, which forces the lazy
     * mediaType serializer. The serial name is this string, not the Kotlin class name.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaPath.Local"
    ) {
        element("filePath", childSerializers()[0].descriptor, isOptional = false)
        element("mediaType", childSerializers()[1].descriptor, isOptional = false)
        // Optional because serialize may omit a null id; decoding then leaves id null.
        element("id", childSerializers()[2].descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        LocalMediaPathLocal.lazySerializers[1]!!.value,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): LocalMediaPathLocal {
        val composite = decoder.beginStructure(descriptor)
        // These nulls do not decide whether a field arrived, since id may legitimately be null;
        // the bit mask below does.
        var filePath: String? = null
        var mediaType: LocalMediaType? = null
        var id: String? = null
        // Bit n is set once element n has been read.
        var seen = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    filePath = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    mediaType = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        LocalMediaPathLocal.lazySerializers[1]!!.value as KSerializer<LocalMediaType>,
                        mediaType
                    )
                    seen = seen or 2
                }
                2 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), id)
                    seen = seen or 4
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // filePath and mediaType are required, id is optional.
        if ((seen and 3) != 3) {
            // Example: input holding only filePath and id gives seen = 1 or 4 = 5, and 5 and 3 =
            // 1, so this throws and reports mediaType as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The !! casts cannot fail, because bits 0 and 1 were checked above.
        return LocalMediaPathLocal(
            filePath = filePath!!,
            mediaType = mediaType!!,
            id = id,
        )
    }

    override fun serialize(encoder: Encoder, value: LocalMediaPathLocal) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.filePath)
            encodeSerializableElement(
                descriptor,
                1,
                LocalMediaPathLocal.lazySerializers[1]!!.value as KSerializer<LocalMediaType>,
                value.mediaType
            )
            // A null id is skipped unless the format asks to encode defaults, so id = null usually
            // yields two elements and a non-null id yields three.
            if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.id)
            }
        }
    }
}
