/*
 * A bottom sheet's swipe state built on Compose's SwipeableState. It adds a suspending collapse
 * and a check for whether the sheet is collapsed. The companion factory supplies the default swipe
 * animation and accepts every state change.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Stable

@OptIn(ExperimentalMaterialApi::class)
@Stable
class BottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (BottomSheetValue) -> Boolean
) : SwipeableState<BottomSheetValue>(
    initialValue,
    animationSpec,
    confirmStateChange
) {
    suspend fun collapse() {
        animateTo(BottomSheetValue.Collapsed)
    }

    /**
     * currentValue is the settled anchor, not the target, so this stays false while a swipe or
     * animation toward Collapsed is still running.
     */
    val isCollapsed: Boolean get() = this.currentValue == BottomSheetValue.Collapsed

    companion object {

        fun default(initialValue: BottomSheetValue) = BottomSheetState(
            initialValue,
            SwipeableDefaults.AnimationSpec,
        ) {
            // Returning true lets any swipe settle on any anchor.
            true
        }

    }
}
