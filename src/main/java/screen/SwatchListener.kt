package screen

import androidx.palette.graphics.Palette

/** Hands the dominant swatch of a loaded image's palette (null when it has none) to onSwatchSelected. */
class SwatchListener(private val onSwatchSelected: (Palette.Swatch?) -> Unit) : (Palette) -> Unit {
    override fun invoke(palette: Palette) = onSwatchSelected(palette.dominantSwatch)
}
