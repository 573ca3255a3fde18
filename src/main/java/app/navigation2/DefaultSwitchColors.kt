package app.navigation2

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Switch colors fixed at construction, so the eight state colors never change after creation.
 */
class DefaultSwitchColors(
    val enabledCheckedThumb: Color,
    val enabledCheckedTrack: Color,
    val enabledUncheckedThumb: Color,
    val enabledUncheckedTrack: Color,
    val disabledCheckedThumb: Color,
    val disabledCheckedTrack: Color,
    val disabledUncheckedThumb: Color,
    val disabledUncheckedTrack: Color
) : SwitchColors {

    /**
     * Enabled is tested before checked, so a disabled switch always uses the disabled pair
     * whatever its checked state.
     */
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        // rememberUpdatedState keeps one State object across recompositions and only updates its
        // value, so readers see new colors without a new object.
        return rememberUpdatedState(if (enabled) (if (checked) enabledCheckedThumb else enabledUncheckedThumb) else (if (checked) disabledCheckedThumb else disabledUncheckedThumb))
    }

    /**
     * Same selection as thumbColor, applied to the track fields.
     */
    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) (if (checked) enabledCheckedTrack else enabledUncheckedTrack) else (if (checked) disabledCheckedTrack else disabledUncheckedTrack))
    }
}
