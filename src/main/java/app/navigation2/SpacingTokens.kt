package app.navigation2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.ui.compose.DeviceSize

/**
 * RDS Spacing Tokens
 * 
 * All spacings are multiples of a base unit of 4dp.
 */
object SpacingTokens {
    
    /**
     * Base Spacing Unit: 4dp
     * 
     * All spacing tokens are multiplied by this base unit
     */
    private val BASE_UNIT: Dp = 4.dp
    
    /**
     * 1x (4dp)
     */
    val space4: Dp = BASE_UNIT
    
    /**
     * 2x (8dp)
     */
    val space8: Dp = BASE_UNIT * 2f
    
    /**
     * 3x (12dp)
     */
    val space12: Dp = BASE_UNIT * 3f
    
    /**
     * 4x (16dp)
     */
    val space16: Dp = BASE_UNIT * 4f
    
    /**
     * 5x (20dp)
     */
    val space20: Dp = BASE_UNIT * 5f
    
    /**
     * 6x (24dp)
     */
    val space24: Dp = BASE_UNIT * 6f
    
    /**
     * 7x (28dp)
     */
    val space28: Dp = BASE_UNIT * 7f
    
    /**
     * 8x (32dp)
     */
    val space32: Dp = BASE_UNIT * 8f
    
    /**
     * 9x (36dp)
     */
    val space36: Dp = BASE_UNIT * 9f
    
    /**
     * 10x (40dp)
     */
    val space40: Dp = BASE_UNIT * 10f

    /**
     * Padding around the content of a bottom sheet (16dp)
     */
    val sheetPadding: Dp = space16

    /**
     * Gap that sets a group apart from the next one (8dp)
     */
    val sectionGap: Dp = space8

    /**
     * Gap between a list item and the divider under it (12dp)
     */
    val dividerSpacing: Dp = space12

    /**
     * Gutter (spacing between columns) for the given device size.
     */
    fun gutterFor(deviceSize: DeviceSize): Dp = when (deviceSize) {
        // Compact devices get 16dp gutters. There is no else branch, so a new DeviceSize value
        // must be handled here or the when stops compiling.
        DeviceSize.Compact -> space16
        // Medium and Expanded share the same 24dp gutter.
        DeviceSize.Medium,
        DeviceSize.Expanded -> space24
    }

    /**
     * Generic left/right margin for the given device size.
     */
    fun marginFor(deviceSize: DeviceSize): Dp = when (deviceSize) {
        // Margins grow with device size: 16dp, then 40dp, then 44dp.
        DeviceSize.Compact -> space16
        DeviceSize.Medium -> space40
        // 44dp is eleven base units and has no named space token.
        DeviceSize.Expanded -> 44.dp
    }
}
