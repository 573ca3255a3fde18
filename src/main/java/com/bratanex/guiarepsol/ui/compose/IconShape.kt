package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/**
 * Background of a round icon badge.
 */
val IconShape: Shape = CircleShape
