/*
 * Holds static helpers in a companion object that share no state with one another. They cover
 * precondition checks that throw, decoding of an encoded polyline string into LatLng points, Date
 * to OffsetDateTime conversion, and a lookup across parallel key and value arrays. None of the
 * shown methods read mainThread or instance.
 */
package app.interop

import com.google.android.gms.maps.model.LatLng
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

class AppUtils {
    companion object {
        var mainThread: Thread? = null

        val instance = AppUtils()

        /**
         * A false value throws IllegalArgumentException with no message.
         */
        fun checkArgument(b: Boolean) {
            if (!b) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkState(
            condition: Boolean,
            messageTemplate: String,
            vararg messageArgs: Any?
        ) {
            if (!condition) {
                throw IllegalStateException(String.format(messageTemplate, *messageArgs))
            }
        }

        fun decodePolyline(encoded: String): ArrayList<LatLng> {
            val latLngs: ArrayList<LatLng> = ArrayList()
            val length = encoded.length
            var index = 0
            var lat = 0
            var lng = 0
            // Each pass reads one latitude delta and one longitude delta and adds them to running
            // totals, so every point is relative to the previous one. Empty input gives an empty
            // list. Input that ends mid-value throws from encoded[index++].
            while (index < length) {
                // Starting at 1 and subtracting 64 gives the same sum as masking 5-bit chunks,
                // because the continuation offsets cancel. For example, 'A' gives b=1 and
                // result=2.
                var result = 1
                var shift = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)

                // The low bit carries the sign. A result of 2 becomes +1, while '@' gives result
                // 1, which becomes (0).inv() = -1.
                lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

                result = 1
                shift = 0
                do {
                    b = encoded[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)

                lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                // Totals are degrees times 100000, so 1 becomes 0.00001.
                latLngs.add(LatLng(lat * 1e-5, lng * 1e-5))
            }

            return latLngs
        }

        /**
         * A null receiver throws NullPointerException at !!. The offset comes from the device's
         * default zone.
         */
        fun Date?.toOffsetDateTime(): OffsetDateTime =
            OffsetDateTime.ofInstant(this!!.toInstant(), ZoneId.systemDefault())

        /**
         * Returns the value at the first index whose key equals key, where a null key matches a
         * null entry. Only the shorter array's length is scanned. For keys ["a", null] and values
         * ["x", "y"], a null key returns "y", while "b" returns null, just as a matched null value
         * would.
         */
        fun findMatchingValue(keys: Array<String?>, key: String?, values: Array<String?>): String? {
            val length = Math.min(keys.size, values.size)

            for (i in 0..<length) {
                val theKey = keys[i]

                if ((key == null && theKey == null) || (key != null && key == theKey)) {
                    return values[i]
                }
            }

            return null
        }
    }
}
