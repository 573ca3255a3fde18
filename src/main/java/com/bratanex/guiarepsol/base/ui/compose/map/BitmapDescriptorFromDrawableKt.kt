/*
 * Exposes a drawable resource as Compose state holding a map marker icon. The state starts as the
 * default marker and is replaced once the drawable has been rasterised off the main thread.
 */
package com.bratanex.guiarepsol.base.ui.compose.map

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun bitmapDescriptorFromDrawable(
    @DrawableRes resId: Int
): State<BitmapDescriptor> {
    val context = LocalContext.current
    // Keying on resId restarts loading when the resource changes. A missing drawable throws
    // NotFoundException inside the producer instead of keeping the default marker.
    return produceState(initialValue = BitmapDescriptorFactory.defaultMarker(), key1 = resId) {
        value = withContext(Dispatchers.IO) {
            (ContextCompat.getDrawable(context, resId) ?: throw Resources.NotFoundException())
                .toBitmap()
                .let(BitmapDescriptorFactory::fromBitmap)
        }
    }
}
