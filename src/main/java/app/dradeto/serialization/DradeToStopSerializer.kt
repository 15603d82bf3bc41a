/*
 * Encodes and decodes a DradeToStop as a five-element structure through kotlinx.serialization. The
 * descriptor lists id, name, latitude, longitude and isCurrentLocation, and only the last one is
 * optional, to match its constructor default of false. serialize writes the elements in index
 * order and may leave out a false isCurrentLocation. deserialize records each element it reads in
 * a bit mask, requires the first four bits, and builds the stop.
 */
package app.dradeto.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [DradeToStop].
 */
@OptIn(InternalSerializationApi::class)
object DradeToStopSerializer : GeneratedSerializer<DradeToStop> {

  /**
   * Entries must stay in descriptor index order, because the descriptor below reads them by
   * position.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    Double.serializer(),
    Double.serializer(),
    Boolean.serializer()
  )

  override fun serialize(encoder: Encoder, value: DradeToStop) {
    val dradeToStop = value
    val descriptor = descriptor

    encoder.beginStructure(descriptor).run {
      encodeStringElement(descriptor, 0, dradeToStop.id)
      encodeStringElement(descriptor, 1, dradeToStop.name)
      encodeDoubleElement(descriptor, 2, dradeToStop.latitude)
      encodeDoubleElement(descriptor, 3, dradeToStop.longitude)
      // A false value is left out unless the format asks for defaults to be written; a true value
      // is always written.
      if (shouldEncodeElementDefault(descriptor, 4) || dradeToStop.isCurrentLocation) {
        encodeBooleanElement(descriptor, 4, dradeToStop.isCurrentLocation)
      }
      endStructure(descriptor)
    }
  }

  override fun deserialize(decoder: Decoder): DradeToStop {
    val serialDesc = descriptor
    val column = decoder.beginStructure(serialDesc)
    var id: String? = null
    var name: String? = null
    var latitude = 0.0
    var longitude = 0.0
    // Starts at false, so a stop whose isCurrentLocation element was left out decodes to the same
    // value the constructor would give.
    var isCurrentLocation = false
    var isRunning = true
    // Bit mask of elements read: id 1, name 2, latitude 4, longitude 8, isCurrentLocation 16.
    var seen = 0

    while (isRunning) {
      // Elements can arrive in any order; reading the same index again replaces the value taken
      // earlier.
      when (val index = column.decodeElementIndex(serialDesc)) {
        DECODE_DONE -> {
          isRunning = false
        }

        0 -> {
          id = column.decodeStringElement(
            serialDesc,
            index
          )
          seen = seen or ('\u0001'.code)
        }

        1 -> {
          name = column.decodeStringElement(
            serialDesc,
            1
          )
          seen = seen or 2
        }

        2 -> {
          latitude = column.decodeDoubleElement(
            serialDesc,
            2
          )
          seen = seen or 4
        }

        3 -> {
          longitude = column.decodeDoubleElement(
            serialDesc,
            3
          )
          seen = seen or 8
        }

        4 -> {
          isCurrentLocation = column.decodeBooleanElement(
            serialDesc,
            4
          )
          seen = seen or 16
        }

        else -> {
          throw SerializationException("An unknown field for index $index")
        }
      }
    }

    column.endStructure(serialDesc)
    // All elements except isCurrentLocation are required.
    if ((seen and 15) != 15) {
      // 15 is 1+2+4+8, so bit 16 is ignored. For example, a stop with id, name and latitude only
      // gives seen 7, and 7 and 15 is 7, not 15, so it is rejected.
      throwMissingFieldException(seen, 15, serialDesc)
    }
    // id and name are non-null here because bits 1 and 2 passed the check above.
    return DradeToStop(id!!, name!!, latitude, longitude, isCurrentLocation)
  }

  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor(
        "com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStop"
    ) {
      element("id", childSerializers()[0].descriptor, isOptional = false)
      element("name", childSerializers()[1].descriptor, isOptional = false)
      element("latitude", childSerializers()[2].descriptor, isOptional = false)
      element("longitude", childSerializers()[3].descriptor, isOptional = false)
      // isOptional = true lets decoding succeed without this element, which is what the 15 mask in
      // deserialize expects.
      element("isCurrentLocation", childSerializers()[4].descriptor, isOptional = true)
    }
}
