/*
 * Holds the status bar and navigation bar colours as a SystemBarsConfig value.
 */
package navigation

import androidx.compose.ui.graphics.Color
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig

data class SystemBarsConfigImpl(
    override val statusBarColor: Color,
    override val navigationBarColor: Color
) : SystemBarsConfig
