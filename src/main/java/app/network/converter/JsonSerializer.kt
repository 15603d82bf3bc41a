package app.network.converter

import com.bumptech.glide.c_2

import format.SerializationFormat

/**
 * Holds the serialization format used by the body converters.
 */
class JsonSerializer(val format: SerializationFormat) : c_2()
