/*
 * Converts RouteFolder to and from kotlinx.serialization formats by hand, using four required
 * elements at fixed indices: id, name, routesCount and routesCountText. The descriptor and
 * childSerializers share that index order. deserialize records each decoded index in a bit mask
 * and checks the mask before building the object. serialize writes the same indices back.
 */
package folder

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RouteFolderSerializer: GeneratedSerializer<RouteFolder> {
  /**
   * Element descriptors are taken from childSerializers by position, so both lists must keep the
   * same order.
   */
  override val descriptor: SerialDescriptor =
          buildClassSerialDescriptor("com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder") {
            element("id", childSerializers()[0].descriptor, isOptional = false)
            element("name", childSerializers()[1].descriptor, isOptional = false)
            element("routesCount", childSerializers()[2].descriptor, isOptional = false)
            element("routesCountText", childSerializers()[3].descriptor, isOptional = false)
          }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
          Long.serializer(),
          String.serializer(),
          Int.serializer(),
          TextResource.serializer(),
        )

  override fun deserialize(decoder: Decoder): RouteFolder = decoder.decodeStructure(descriptor) {
      // Each bit marks one decoded element: id sets 0x1, name 0x2, routesCount 0x4 and
      // routesCountText 0x8, and all four together give 0xF. For example, input holding only id
      // and name leaves 0x3, which triggers the missing-field exception.
      var bitField0 = 0
      var id: Long = 0L
      var name: String? = null
      var routesCount: Int = 0
      var routesCountText: TextResource? = null

      var shouldContinue: Boolean = true
      while (shouldContinue) {
        // Elements are handled in whatever order the format reports them. A repeated index
        // overwrites the earlier value and sets the same bit again.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> shouldContinue = false

          0 -> {
            id = decodeLongElement(descriptor, 0)
            bitField0 = bitField0 or 0x1
          }

          1 -> {
            name = decodeStringElement(descriptor, 1)
            bitField0 = bitField0 or 0x2
          }

          2 -> {
            routesCount = decodeIntElement(descriptor, 2)
            bitField0 = bitField0 or 0x4
          }

          3 -> {
            routesCountText = decodeSerializableElement(descriptor, 3, TextResource.serializer(), routesCountText)
            bitField0 = bitField0 or 0x8
          }

          else -> throw SerializationException("An unknown field for index $index")
        }
      }
      // Every element is required
      if (bitField0 != 0xF) throwMissingFieldException(bitField0, 0xF, descriptor)
      // The !! assertions cannot fail here, because bits 0x2 and 0x8 prove that name and
      // routesCountText were assigned.
      RouteFolder(
              id = id,
              name = name!!,
              routesCount = routesCount,
              routesCountText = routesCountText!!,
            )
    }
  /**
   * All four elements are written unconditionally, so the output carries every element that
   * deserialize requires.
   */
  override fun serialize(encoder: Encoder, value: RouteFolder): Unit = encoder.encodeStructure(descriptor) {
    encodeLongElement(descriptor, 0, value.id)
    encodeStringElement(descriptor, 1, value.name)
    encodeIntElement(descriptor, 2, value.routesCount)
    encodeSerializableElement(descriptor, 3, TextResource.serializer(), value.routesCountText)
  }

}
