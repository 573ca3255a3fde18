package design

import androidx.compose.runtime.Composable

/**
 * A screen whose whole body is one composable.
 */
interface RdsScreen {
    @Composable
    fun ScreenContent()
}
