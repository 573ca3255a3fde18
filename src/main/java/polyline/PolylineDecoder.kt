package polyline

import com.google.android.gms.maps.model.LatLng

/**
 * Decodes a path written in the encoded polyline format (coordinates times 1e5, each value a
 * zig-zag encoded delta from the previous point, in 5-bit chunks offset by 63) into its points.
 */
fun String.decodePolyline(): List<LatLng> {
    val points = ArrayList<LatLng>()
    var index = 0
    var lat = 0
    var lng = 0
    while (index < length) {
        var result = 0
        var shift = 0
        var chunk: Int
        do {
            chunk = this[index++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
        } while (chunk >= 0x20 && index < length)
        lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        if (index >= length) break
        result = 0
        shift = 0
        do {
            chunk = this[index++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
        } while (chunk >= 0x20 && index < length)
        lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        points.add(LatLng(lat / 1e5, lng / 1e5))
    }
    return points
}
