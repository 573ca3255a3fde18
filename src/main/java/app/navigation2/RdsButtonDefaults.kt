package app.navigation2

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object RdsButtonDefaults {

    /**
     * Builds a new RdsButtonColors from RdsColors on every call; value equality keeps these
     * results equal across recompositions.
     */
    @Composable
    fun textColors(): RdsButtonColors =
        RdsButtonColors(RdsColors.textButtonBackground, RdsColors.textButtonContent, RdsColors.textButtonDisabledBackground, RdsColors.textButtonDisabledContent)

    /**
     * All five elevation arguments are 0dp, so the button casts no shadow in any interaction or
     * disabled state.
     */
    @Composable
    fun elevation(): ButtonElevation =
        ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
}
