package app.navigation2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button heights: 56dp for the regular size, 40dp for the small size.
 */
object RdsButtonDimens {
    val height: Dp = 56.dp
    val smallHeight: Dp = 40.dp
}
