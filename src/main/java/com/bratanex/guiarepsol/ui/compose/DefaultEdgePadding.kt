package com.bratanex.guiarepsol.ui.compose

import androidx.compose.ui.unit.Dp
import app.navigation2.SpacingTokens

/**
 * The usual gap between content and the edges of its container.
 */
val defaultEdgePadding: Dp = SpacingTokens.space16
