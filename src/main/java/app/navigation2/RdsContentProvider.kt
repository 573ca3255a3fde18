package app.navigation2

import androidx.compose.runtime.Composable

/**
 * Composable slot drawn by its implementer.
 */
interface RdsContentProvider {

    @Composable
    fun Content()

}
