/*
 * Builds the map marker for a point of interest as Compose state that starts at null and is
 * rebuilt whenever the item changes. A private suspend overload derives a style from the item's
 * kind and from its selected, saved and route-stop flags: icon URL, optional tint, logo size
 * fraction and pin background. On an IO thread it loads the icon with Glide, tints it, scales it
 * into the pin and draws it centred just above the pin's middle. If loading fails, the bare pin is
 * used.
 */
package com.bratanex.guiarepsol.base.ui.compose.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.bratanex.guiarepsol.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logic.BooleanArrays
import app.map.MarkerStyle
import theme.ThemeColors

/**
 * The marker icon of [item]: null until it is drawn, then redrawn whenever the item changes.
 */
@Composable
fun bitmapDescriptorFromPoi(item: MapItem): State<BitmapDescriptor?> {
    val context = LocalContext.current
    return produceState<BitmapDescriptor?>(initialValue = null, key1 = item) {
        bitmapDescriptorFromPoi(item, context)
    }
}

private suspend fun ProduceStateScope<BitmapDescriptor?>.bitmapDescriptorFromPoi(
    item: MapItem,
    context: Context,
) {
    val isSelected = item.isSelected
    // Restaurants switch to the alternate icon URL depending on how their saved and route-stop
    // flags compare, while the other kinds always use iconUrl.
    val iconUrl = when (item) {
        is MapItem.Restaurant ->
            if (!BooleanArrays.same(item.isSaved, item.isRouteStop)) {
                item.iconAltUrl
            } else {
                item.iconUrl
            }
        is MapItem.TorvoRio,
        is MapItem.ServiceStation -> item.iconUrl
    }
    // The first matching branch wins, so the saved tint is checked before the route-stop tint.
    // Null leaves the loaded icon in its own colours.
    val tintColor = when {
        BooleanArrays.allOf(!isSelected, item.isSaved) -> ThemeColors.savedTint
        BooleanArrays.both(!isSelected, item.isRouteStop) -> ThemeColors.routeStopTint
        BooleanArrays.both(isSelected, BooleanArrays.same(item.isSaved, item.isRouteStop)) -> Color.White
        else -> null
    }
    // Pin priority is route stop, then saved, then the plain pin. Only plain pins depend on the
    // item kind, and each pin has a selected variant.
    val idDrawable: Int = when {
        item.isRouteStop -> when {
            isSelected -> R.drawable.ic_poi_stop_selected
            else -> R.drawable.ic_poi_stop
        }

        item.isSaved -> when {
            isSelected -> R.drawable.ic_poi_saved_selected
            else -> R.drawable.ic_poi_saved
        }

        else -> when (item) {
            is MapItem.Restaurant -> when {
                isSelected -> R.drawable.ic_poi_selected
                else -> R.drawable.ic_poi
            }

            is MapItem.TorvoRio,
            is MapItem.ServiceStation -> when {
                isSelected -> R.drawable.ic_poi_circular_selected
                else -> R.drawable.ic_poi_circular
            }
        }
    }
    // Despite its name, this value is only used below as the logo's size, given as a fraction of
    // the pin, and not as opacity.
    val alpha: Float = when (item) {
        is MapItem.Restaurant -> if (BooleanArrays.same(item.isSaved, item.isRouteStop)) 0.4f else 0.8f
        is MapItem.TorvoRio,
        is MapItem.ServiceStation -> 0.5f
    }

    val style = MarkerStyle(
        url = iconUrl,
        tintColor = tintColor?.toArgb(),
        alpha = alpha,
        resIdBackground = idDrawable
    )

    value = withContext(Dispatchers.IO) {
        // Fallback if load on glide fails -> null is accepted
        var submittedTarget: FutureTarget<Bitmap>? = null
        // Any Glide failure becomes null here, so the marker falls back to the bare pin. get()
        // blocks this IO thread until the load finishes.
        val bitmapGlide = runCatching {
            // --- Parte 1: Descargar el ícono con Glide en una hilo de fondo ---
            val futureTarget: FutureTarget<Bitmap> = Glide.with(context)
                .asBitmap()
                .load(style.url)
                .submit()
            // Kept outside runCatching so the request can still be cleared at the end, even when
            // get() threw.
            submittedTarget = futureTarget
            futureTarget.get()
        }.getOrNull()
        // --- Parte 2: Aplicar el tinte al icono (si es necesario) ---
        val processedBitmap = style.tintColor?.let { tintColor ->
            bitmapGlide?.let { bitmap ->
                Paint().apply {
                    // SRC_IN keeps the icon's transparency but paints every visible pixel with the
                    // tint, giving a single-colour silhouette.
                    colorFilter = PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }.let { paint ->
                    Bitmap.createBitmap(
                        bitmap.width,
                        bitmap.height,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        Canvas(this).drawBitmap(bitmap, 0f, 0f, paint)
                    }
                }
            }
        } ?: bitmapGlide

        // --- Parte 3: Cargar el drawable base ---
        val baseDrawable = ContextCompat.getDrawable(
            context,
            style.resIdBackground
        ) ?: throw Resources.NotFoundException()
        val baseBitmap = baseDrawable.toBitmap()

        // --- Parte 4: Combinar y devolver el resultado ---
        val paddingInDp = 2
        // Two dp are converted to pixels and truncated, so density 2.75 gives 5 px. The result
        // lifts the logo upwards.
        val paddingInPx = (paddingInDp * context.resources.displayMetrics.density).toInt()
        val possibleResultBitmap: Bitmap = if (processedBitmap != null) {
            val offset = PointF(0f, (-paddingInPx.toFloat()))
            // Same size and config as the pin, so any part of the logo outside the pin's bounds is
            // cropped.
            val resultBitmap = Bitmap.createBitmap(
                baseBitmap.width,
                baseBitmap.height,
                baseBitmap.config
            )
            val scaleFactor = style.alpha.coerceIn(0f, 1f)
            // The logo is fitted into a box of this fraction of the pin, so a 100x120 pin with 0.8
            // gives an 80x96 box.
            val desiredLogoWidth = (baseBitmap.width * scaleFactor).toInt()
            val desiredLogoHeight = (baseBitmap.height * scaleFactor).toInt()

            // When the box rounds down to zero pixels, the logo is drawn unscaled.
            val finalLogoBitmap = if (desiredLogoHeight > 0 && desiredLogoWidth > 0) {
                val logoAspectRatio = processedBitmap.width.toFloat() / processedBitmap.height
                // Fits the logo inside the box while keeping its aspect ratio. A 200x100 logo
                // (ratio 2) is limited by width in the 80x96 box, giving 80x40.
                val (newWidth, newHeight) = if (desiredLogoWidth.toFloat() / desiredLogoHeight > logoAspectRatio) {
                    (desiredLogoHeight * logoAspectRatio).toInt() to desiredLogoHeight
                } else {
                    desiredLogoWidth to (desiredLogoWidth / logoAspectRatio).toInt()
                }

                Bitmap.createScaledBitmap(processedBitmap, newWidth, newHeight, true)
            } else {
                processedBitmap
            }

            Canvas(resultBitmap).apply {
                val pinCenterX = baseBitmap.width / 2
                val pinCenterY = baseBitmap.height / 2

                val scaledLogoWidth = finalLogoBitmap.width
                val scaledLogoHeight = finalLogoBitmap.height

                // Centres the logo on the pin, then applies the upward offset. With the example
                // above and 5 px, left is 50-40=10 and top is 60-20-5=35.
                val left = pinCenterX - (scaledLogoWidth / 2) + offset.x
                val top = pinCenterY - (scaledLogoHeight / 2) + offset.y

                drawBitmap(baseBitmap, 0f, 0f, null)
                drawBitmap(finalLogoBitmap, left, top, null)
            }
            resultBitmap
        } else {
            baseBitmap
        }
        // Clearing waits until the descriptor is built, because when no tint or scaling was
        // applied, the drawn logo is the very bitmap Glide returned.
        BitmapDescriptorFactory.fromBitmap(possibleResultBitmap).also {
            submittedTarget?.let { Glide.with(context).clear(it) }
        }
    }
}
