package com.bratanex.guiarepsol.ui.compose

/**
 * Anchors of the BottomSheet: only the peek shows, half the height shows, or the whole sheet shows.
 */
enum class BottomSheetValue {
    Collapsed,
    HalfExpanded,
    Expanded
}
