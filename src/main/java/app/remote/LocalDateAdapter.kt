/*
 * Reads and writes LocalDate using OffsetDateTimeAdapter's format. A date is written as the start
 * of that day in the device's time zone, with its offset. On reading, a full offset date-time is
 * parsed and only its date is kept.
 */
package app.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class LocalDateAdapter(private val offsetDateTimeAdapter: OffsetDateTimeAdapter) :
    TypeAdapter<LocalDate>() {

    override fun write(out: JsonWriter, value: LocalDate?) {
        value?.atStartOfDay(ZoneId.systemDefault())?.toOffsetDateTime()?.let {
            out.value(it.format(offsetDateTimeAdapter.formatter)) ?: out.nullValue()
        } ?: out.nullValue()
    }

    /**
     * A value that cannot be parsed is read as null instead of throwing.
     */
    override fun read(`in`: JsonReader): LocalDate? = runCatching {
        offsetDateTimeAdapter.read(`in`)?.toLocalDate()
    }.getOrNull()
}
