// Stand-in for landscapist 1.x (com.skydoves.landscapist.palette.BitmapPalette), written for this
// project from its callers. It declares only the parameters the app passes.
package com.skydoves.landscapist.palette

import android.graphics.Bitmap
import android.util.LruCache
import androidx.palette.graphics.Palette

/**
 * Asks for a [Palette] of the bitmap that GlideImage loads for [imageModel] and hands it to
 * [paletteLoadedListener]. With [useCache], the palette is kept per image model, so the same model
 * is not analysed twice.
 */
class BitmapPalette(
    val imageModel: Any? = null,
    val useCache: Boolean = true,
    val paletteLoadedListener: ((Palette) -> Unit)? = null,
) {

    /** Blocking: GlideImage calls it off the main thread. */
    fun generate(bitmap: Bitmap): Palette {
        val key = imageModel
        if (useCache && key != null) {
            cache.get(key)?.let { return it }
        }
        val palette = Palette.from(bitmap).generate()
        if (useCache && key != null) {
            cache.put(key, palette)
        }
        return palette
    }

    private companion object {
        val cache = LruCache<Any, Palette>(32)
    }
}
