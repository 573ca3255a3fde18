// Stand-in for landscapist 1.x (com.skydoves.landscapist.glide), written for this project from its
// callers. It declares only the parameters the app passes; the loading is handed to Glide 4.16.
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target as GlideTarget
import com.bumptech.glide.request.transition.Transition
import com.skydoves.landscapist.palette.BitmapPalette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The app passes the placeholder under two spellings (placeHolder and placeholder), each either as
// a Painter or as a drawable resource id. Kotlin cannot overload on a parameter name alone, so each
// overload below declares exactly the parameters its callers pass:
//   1. Painter placeholder (either spelling), error Painter, previewPlaceholder, colorFilter;
//   2. `placeholder` as a drawable id, with colorFilter;
//   3. `placeHolder` as a drawable id, with bitmapPalette.
// All three share one body.
//
// imageModel: whatever Glide can load (String url, Uri, File, drawable Int, ...); null fails.
// previewPlaceholder: drawable shown only in Compose previews (LocalInspectionMode); nothing loads there.
// placeholder / placeHolder: shown while loading, and on failure when there is no [error].
// error: shown when the load fails (or the model is null).
// bitmapPalette: gets a Palette of the loaded bitmap.

@Composable
fun GlideImage(
    imageModel: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    @DrawableRes previewPlaceholder: Int = 0,
    placeHolder: Painter? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
) {
    GlideImageContent(
        imageModel = imageModel,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        previewPlaceholder = previewPlaceholder,
        placeholder = placeHolder ?: placeholder,
        error = error,
        bitmapPalette = null,
    )
}

@Composable
fun GlideImage(
    imageModel: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    @DrawableRes placeholder: Int,
) {
    GlideImageContent(
        imageModel = imageModel,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        previewPlaceholder = 0,
        placeholder = painterResource(placeholder),
        error = null,
        bitmapPalette = null,
    )
}

@Composable
fun GlideImage(
    imageModel: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    bitmapPalette: BitmapPalette? = null,
    @DrawableRes placeHolder: Int,
) {
    GlideImageContent(
        imageModel = imageModel,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = null,
        previewPlaceholder = 0,
        placeholder = painterResource(placeHolder),
        error = null,
        bitmapPalette = bitmapPalette,
    )
}

/**
 * The obfuscated name the app imports from this package. Its use shows a plain meaning: a
 * GlideImage of [imageUrl] that shows the drawable [placeHolder] while loading and on failure.
 */
@Composable
fun b(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeHolder: Int,
) {
    GlideImage(imageModel = imageUrl, modifier = modifier, placeHolder = placeHolder)
}

private sealed interface LoadState {
    object Loading : LoadState
    object Failure : LoadState
    class Success(val bitmap: Bitmap) : LoadState
}

@Composable
private fun GlideImageContent(
    imageModel: Any?,
    modifier: Modifier,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    @DrawableRes previewPlaceholder: Int,
    placeholder: Painter?,
    error: Painter?,
    bitmapPalette: BitmapPalette?,
) {
    val empty = remember { ColorPainter(Color.Transparent) }

    if (LocalInspectionMode.current) {
        // Previews load nothing.
        val preview = if (previewPlaceholder != 0) painterResource(previewPlaceholder) else placeholder
        Image(
            painter = preview ?: empty,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
        return
    }

    val context = LocalContext.current.applicationContext
    // A new model starts from a fresh state, so the old bitmap is not drawn once its Glide request
    // has been cleared.
    val state = remember(imageModel) {
        mutableStateOf<LoadState>(if (imageModel == null) LoadState.Failure else LoadState.Loading)
    }

    if (imageModel != null) {
        DisposableEffect(imageModel) {
            // Glide decodes on its own executors and calls the target back on the main thread.
            val requests = Glide.with(context)
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    state.value = LoadState.Success(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    state.value = LoadState.Failure
                }

                override fun onLoadCleared(cleared: Drawable?) {
                    state.value = LoadState.Loading
                }
            }
            // Large photos are decoded at no more than the screen size; small icons are not scaled up.
            val metrics = context.resources.displayMetrics
            val request = requests.asBitmap()
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .override(
                    metrics.widthPixels.takeIf { it > 0 } ?: GlideTarget.SIZE_ORIGINAL,
                    metrics.heightPixels.takeIf { it > 0 } ?: GlideTarget.SIZE_ORIGINAL,
                )
            when (imageModel) {
                is Int -> request.load(imageModel)
                else -> request.load(imageModel)
            }.into(target)
            onDispose { requests.clear(target) }
        }
    }

    val current = state.value

    val latestPalette by rememberUpdatedState(bitmapPalette)
    if (bitmapPalette != null && current is LoadState.Success) {
        LaunchedEffect(current.bitmap) {
            val generator = latestPalette ?: return@LaunchedEffect
            val palette = withContext(Dispatchers.Default) { generator.generate(current.bitmap) }
            // Back on the composition's (main) dispatcher.
            latestPalette?.paletteLoadedListener?.invoke(palette)
        }
    }

    val painter: Painter? = when (current) {
        is LoadState.Success -> remember(current.bitmap) { BitmapPainter(current.bitmap.asImageBitmap()) }
        LoadState.Failure -> error ?: placeholder
        LoadState.Loading -> placeholder
    }
    Image(
        painter = painter ?: empty,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
