/*
 * Gson adapter that writes OffsetDateTime as an ISO-8601 string with its offset and reads that
 * string back.
 */
package app.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {

    /**
     * Kept public so LocalDateAdapter formats dates with this same pattern.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME


    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        value?.format(formatter)?.let { dateTime ->
            out.value(dateTime) ?: out.nullValue()
        } ?: out.nullValue()
    }

    override fun read(`in`: JsonReader): OffsetDateTime? = runCatching {
        // A JSON null has to be consumed so the reader moves past it.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            null
        } else {
            // If parsing fails, runCatching returns null instead of throwing.
            OffsetDateTime.parse(`in`.nextString(), formatter)
        }
    }.getOrNull()
}
