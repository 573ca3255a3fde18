package tokens

import androidx.compose.ui.graphics.Color
import app.navigation2.RdsColors

/**
 * The two ends the explore status bar blends between: the header's background while the sheet is
 * down, the sheet's background once it is fully up.
 */
object ColorTokens {
    val colorStart: Color = RdsColors.headerBackground
    val colorEnd: Color = RdsColors.sheetBackground
}
