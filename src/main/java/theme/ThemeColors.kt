package theme

import app.navigation2.RdsColors

/**
 * Colours picked by role: the sheet surface, and the icon tints of saved places and route stops on
 * the map.
 */
object ThemeColors {
    val surface = RdsColors.surface
    val savedTint = RdsColors.accent
    val routeStopTint = RdsColors.routeLine
}
