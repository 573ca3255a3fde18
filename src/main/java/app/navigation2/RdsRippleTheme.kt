@file:Suppress("DEPRECATION_ERROR")

package app.navigation2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor

/**
 * Stateless singleton ripple theme; both values follow the current content color and the light or
 * dark flag of MaterialTheme.
 */
@Immutable
object RdsRippleTheme : RippleTheme {

    /**
     * Reads LocalRdsContentColor inside composition, so the ripple color changes whenever a
     * provider sets a different content color.
     */
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(LocalRdsContentColor.current, MaterialTheme.colors.isLight)

    /**
     * Alpha uses the same two inputs as defaultColor, keeping ripple color and opacity consistent
     * for a given surface.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(LocalRdsContentColor.current, MaterialTheme.colors.isLight)
}
