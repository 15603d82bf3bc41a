package com.alsatra.wellsitenavigatorusa.data.api.custom_adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CustomDateAdapter : JsonAdapter<Date>() {
    override fun fromJson(reader: JsonReader): Date? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        return if (reader.peek() != JsonReader.Token.NULL) {
            val date = reader.nextString()
            // The text must run from the year through milliseconds and end in a literal Z. The Z
            // is matched as text, not as a zone, so the value is read in UTC explicitly.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.parse(date)
        } else {
            reader.nextNull<Date>()
            null
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Date?,
    ) {
        // A null value writes a JSON null.
        if (value == null) {
            writer.nullValue()
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            writer.value(simpleDateFormat.format(value))
        }
    }
}
