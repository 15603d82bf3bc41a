/*
 * Converts a DradeToNote to and from a seven-element structure through kotlinx.serialization. The
 * descriptor names the elements and marks only audio and image as optional. childSerializers
 * supplies the serializer for each element in the same index order, and the descriptor is built
 * from them. serialize writes the elements in index order, while deserialize takes them in
 * whatever order the decoder reports, records each one in a bit mask, and checks the required bits
 * before it builds the note.
 */
package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [DradeToNote].
 */
@OptIn(InternalSerializationApi::class)
internal object DradeToNoteSerializer : GeneratedSerializer<DradeToNote> {

  /**
   * Position n must match descriptor element n; remoteId, audio and image are nullable, and the
   * rest are not.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    Int.serializer().nullable,
    String.serializer(),
    MediaPath.serializer().nullable,
    MediaPath.serializer().nullable,
    Double.serializer(),
    Double.serializer()
  )

  override fun serialize(encoder: Encoder, value: DradeToNote) {
    val descriptor = descriptor

    val output = encoder.beginStructure(descriptor)

    // Elements are written in descriptor order; a null audio or image is left out unless the
    // format asks for default values to be written.
    output.encodeStringElement(descriptor, 0, value.id)
    // remoteId is written even when it is null, because its element is not optional and so has no
    // skip check.
    output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.remoteId)
    output.encodeStringElement(descriptor, 2, value.text)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.audio != null) {
      output.encodeNullableSerializableElement(descriptor, 3, MediaPath.serializer(), value.audio)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.image != null) {
      output.encodeNullableSerializableElement(descriptor, 4, MediaPath.serializer(), value.image)
    }
    output.encodeDoubleElement(descriptor, 5, value.latitude)
    output.encodeDoubleElement(descriptor, 6, value.longitude)

    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): DradeToNote {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)

    var isRunning = true

    // Element n sets bit 2^n when it is read: id sets 1, remoteId 2, text 4, audio 8, image 16,
    // latitude 32 and longitude 64.
    var seen = 0

    var id: String? = null
    var remoteId: Int? = null
    var text: String? = null
    var audio: MediaPath? = null
    var image: MediaPath? = null
    // These 0.0 starting values never reach the result unless their bits (32 and 64) are set,
    // because the mask check below rejects a note that lacks either coordinate.
    var latitude = 0.0
    var longitude = 0.0

    while (isRunning) {
      // The decoder chooses the order, so elements may arrive in any sequence; a repeated index
      // overwrites the value read earlier.
      when (val i = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> isRunning = false
        0 -> {
          id = input.decodeStringElement(descriptor, i)
          seen = seen or 1
        }

        1 -> {
          // The current value of the local is passed in as the previous value for this element.
          remoteId = input.decodeNullableSerializableElement(
            descriptor,
            i,
            Int.serializer(),
            remoteId
          )
          seen = seen or 2
        }

        2 -> {
          text = input.decodeStringElement(descriptor, i)
          seen = seen or 4
        }

        3 -> {
          audio = input.decodeNullableSerializableElement(
            descriptor,
            i,
            MediaPath.serializer(),
            audio
          )
          seen = seen or 8
        }

        4 -> {
          image = input.decodeNullableSerializableElement(
            descriptor,
            i,
            MediaPath.serializer(),
            image
          )
          seen = seen or 16
        }

        5 -> {
          latitude = input.decodeDoubleElement(descriptor, i)
          seen = seen or 32
        }

        6 -> {
          longitude = input.decodeDoubleElement(descriptor, i)
          seen = seen or 64
        }

        else -> throw SerializationException("An unknown field for index $i")
      }
    }

    input.endStructure(descriptor)
    // Every element except audio and image is required.
    if ((seen and 0x67) != 0x67) {
      // 0x67 is 1+2+4+32+64, which leaves out audio (8) and image (16). For example, input with no
      // text gives seen 0x63, so 0x63 and 0x67 is 0x63, which fails, and the exception reports the
      // missing fields against this descriptor.
      throwMissingFieldException(seen, 0x67, descriptor)
    }
    // The !! calls on id and text hold because bits 1 and 4 passed the mask check; an absent audio
    // or image stays null.
    return DradeToNote(
      id = id!!,
      remoteId = remoteId,
      text = text!!,
      audio = audio,
      image = image,
      latitude = latitude,
      longitude = longitude
    )
  }

  /**
   * The isOptional flags must agree with the 0x67 mask in deserialize and with the default-skip
   * checks in serialize.
   */
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor(
      "com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote"
    ) {
      element("id", childSerializers()[0].descriptor, isOptional = false)
      element("remoteId", childSerializers()[1].descriptor, isOptional = false)
      element("text", childSerializers()[2].descriptor, isOptional = false)
      element("audio", childSerializers()[3].descriptor, isOptional = true)
      element("image", childSerializers()[4].descriptor, isOptional = true)
      element("latitude", childSerializers()[5].descriptor, isOptional = false)
      element("longitude", childSerializers()[6].descriptor, isOptional = false)
    }
}
