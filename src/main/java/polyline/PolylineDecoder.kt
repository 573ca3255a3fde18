package polyline

import app.interop.AppUtils
import com.google.android.gms.maps.model.LatLng

/** Decodes a path written in the encoded polyline format into its points. */
fun String.decodePolyline(): List<LatLng> = AppUtils.decodePolyline(this)
