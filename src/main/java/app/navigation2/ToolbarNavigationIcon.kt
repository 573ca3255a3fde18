package app.navigation2

import com.bratanex.guiarepsol.R

/**
 * Toolbar navigation icon configuration (back arrow by default)
 */
data class ToolbarNavigationIcon(
    val onClick: () -> Unit,
    val iconRes: Int = R.drawable.ic_arrow_left
)
