package app.navigation2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * RDS Shape Tokens
 */
object ShapeTokens {
    
    /**
     * Corner radius for outer radius: 8dp
     */
    val cornerRadius: Dp = 8.dp
    
    /**
     * Corner shape for outer radius:
     * - topStart: 8dp
     * - topEnd: 8dp
     */
    val cornerShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
    
    /**
     * Inner Radius: 8dp
     */
    val innerCornerRadius: Dp = 8.dp
    
    /**
     * Minimum Touch Target Size: 56dp
     */
    val minTouchTarget: Dp = 56.dp
}
