package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.ui.unit.Dp
import app.navigation2.SpacingTokens

// The discover screen's section spacings, read as SpacingTokens members by its composables; the
// design system's SpacingTokens does not declare them, so they are written here over its tokens.

internal val SpacingTokens.sectionSpacing: Dp get() = space16

internal val SpacingTokens.sectionBottom: Dp get() = space24

internal val SpacingTokens.contentTop: Dp get() = space24

internal val SpacingTokens.contentBottom: Dp get() = space24

internal val SpacingTokens.itemSpacing: Dp get() = space8

internal val SpacingTokens.bannerBottom: Dp get() = space24
