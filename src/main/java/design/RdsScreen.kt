package design

import androidx.compose.runtime.Composable

/**
 * A screen whose body is drawn by ScreenContent.
 */
interface RdsScreen {
    @Composable
    fun ScreenContent()
}
