package app.map

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * How a map marker is drawn: the icon at [url] (tinted with [tintColor] when not null), scaled to
 * [alpha] of the size of the [resIdBackground] drawable it is drawn on.
 */
data class MarkerStyle(
    val url: String?,
    @ColorInt val tintColor: Int?,
    val alpha: Float,
    @DrawableRes val resIdBackground: Int,
)
