/*
 * Draws a sheet pinned to the bottom of its container that a user can drag or fling between three
 * resting offsets, and lets scrollable content inside it move the sheet first. BottomSheet
 * composes the sheet inside SubcomposeLayout with the container's full height, builds swipe
 * anchors from that height, and places the sheet at the vertical offset held in the shared
 * BottomSheetState, so every offset change moves it. A nested-scroll connection forwards inner
 * drags and flings to that same state, and getExpandedFraction reads it back as a 0 to 1 value.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.contentColorFor
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.times
import app.navigation2.ShapeTokens
import app.navigation2.SpacingTokens
import theme.ThemeColors
import java.lang.reflect.Field
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    state: BottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    shape: Shape = ShapeTokens.cornerShape,
    elevation: Dp = ShapeTokens.innerCornerRadius,
    halfHeight: Dp = Dp.Unspecified,
    peekHeight: Dp = ShapeTokens.minTouchTarget,
    backgroundColor: Color = ThemeColors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Holds the last measured sheet height in pixels. It stays null until the first onSizeChanged
    // callback, and only whether it is null is read, to switch swiping on.
    val sheetH = remember {
        mutableStateOf<Float?>(null)
    }
    // availableHeight is the container's max height in pixels. halfHeightPx defaults to half of it
    // when halfHeight is unspecified (NaN), and it is capped at the full height. For example, with
    // 2000px available, no halfHeight and a peekHeight of 96px, the anchors are 0 (Expanded), 1000
    // (HalfExpanded) and 1904 (Collapsed), so a collapsed sheet shows only its top 96px.
    val sheet: @Composable (Int) -> Unit = { availableHeight: Int ->
        val heightPx = availableHeight.toFloat()
        val halfHeightPx = with(density) { (if (halfHeight.value.isNaN()) 0.5f * availableHeight.toDp() else halfHeight).let { h -> if(h > availableHeight.toDp()) null else h }.let { it?:availableHeight.toDp() }.toPx() }
        val peekHeightPx = with(density) { peekHeight.toPx() }
        val semanticsModifier = Modifier.semantics {
            // Accessibility gets one action that matches the current state: expand when collapsed,
            // collapse otherwise.
            if (state.isCollapsed) {
                expand {
                    // Animation suspends, so it runs in the composition's scope; the action
                    // returns true at once, before the animation ends.
                    scope.launch { state.animateTo(BottomSheetValue.Expanded) }
                    true
                }
            } else {
                collapse {
                    scope.launch { state.collapse() }
                    true
                }
            }
        }
        // Anchors are only set once the sheet has been measured.
        val swipeModifier = if(sheetH.value==null)
            Modifier
        else
            Modifier.swipeable(
                state = state,
                anchors = mapOf(
                    0f to BottomSheetValue.Expanded,
                    heightPx - halfHeightPx to BottomSheetValue.HalfExpanded,
                    heightPx - peekHeightPx to BottomSheetValue.Collapsed
                ),
                orientation = Orientation.Vertical,
                enabled = true,
                resistance = null
            )
        val sheetModifier = Modifier.nestedScroll(PreUpPostDownNestedScrollConnection(state))
                .then(swipeModifier)
                .then(semanticsModifier)
                .fillMaxWidth()
                .requiredHeightIn(min = peekHeight)
                .onSizeChanged { sheetH.value = it.height.toFloat() }

        Surface(
            modifier = sheetModifier,
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
            elevation = elevation
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top) {
                BottomSheetHandle(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = SpacingTokens.space8)
                )
                sheetContent()
            }
        }
    }
    SubcomposeLayout { constraints: Constraints ->
        val availableMaxWidth = constraints.maxWidth
        val availableMaxHeight = constraints.maxHeight
        // Minimums are dropped so the sheet keeps its own height instead of being stretched to the
        // container; requiredHeightIn still keeps it at least peekHeight tall.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val screenH = availableMaxHeight
        // Reading the offset here ties placement to the swipe state, so dragging or animating runs
        // this layout again and moves the sheet.
        val sheetY = state.offset.value.roundToInt()
        // Index 0 relies on the slot emitting a single root, the Surface.
        val placeable = subcompose("BottomSheetSlotId") {
            sheet(screenH)
        }[0].run {
            measure(looseConstraints)
        }
        // The layout fills the whole container, and the sheet is shifted down by sheetY, so any
        // part past the bottom edge lies outside it.
        layout(availableMaxWidth, availableMaxHeight) {
            placeable.placeRelative(0, sheetY)
        }
    }
}
/**
 * While the current or target anchor is Expanded and the offset is below fullHeightPx, returns 1
 * minus offset over fullHeightPx; otherwise returns 0. With fullHeightPx 1000 and offset 250 the
 * result is 0.75, and at offset 0 it is 1.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun BottomSheetState.getExpandedFraction(fullHeightPx: Float) = run {
    val isExpanding = progress.to==BottomSheetValue.Expanded||progress.from==BottomSheetValue.Expanded
    val off = offset.value
    if(isExpanding && off < fullHeightPx)
        1f-off/fullHeightPx
    else 0f
}
/**
 * remember has no keys, so the state is built once per call site, and later changes to
 * initialValue, animationSpec or confirmStateChange have no effect.
 */
@ExperimentalMaterialApi
@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: SpringSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BottomSheetValue) -> Boolean = { true }
): BottomSheetState = remember {
    BottomSheetState(
        initialValue,
        animationSpec,
        confirmStateChange
    )
}
/**
 * Routes nested scroll from inner content to the sheet. Upward drags move the sheet before the
 * child scrolls, while downward drags reach the sheet only after the child has used what it can.
 */
@OptIn(ExperimentalMaterialApi::class)
private class PreUpPostDownNestedScrollConnection(
    val state : BottomSheetState
) : NestedScrollConnection {
    // SwipeableState keeps minBound private, so it is read by reflection; null when unavailable.
    private val minBoundField: Field? = run {
        // Any failure, such as the field being absent, leaves minBoundField null.
        try {
            val f = SwipeableState::class.java
                .getDeclaredField("minBound")
            f.isAccessible = true
            f
        } catch (_: Throwable) {
            null
        }
    }
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ) = when (source) {
        // performDrag returns the distance the sheet actually moved, which is reported as
        // consumed, so only the rest travels on.
        NestedScrollSource.Drag -> Offset(0f, state.performDrag(available.y))
        else -> Offset.Zero
    }
    override fun onPreScroll(available: Offset, source: NestedScrollSource) = when (source) {
        NestedScrollSource.Drag -> when {
            // Negative y is an upward drag; the sheet takes it first, so it opens before its
            // content scrolls.
            available.y < 0 -> Offset(0f, state.performDrag(available.y))
            else -> Offset.Zero
        }
        else -> Offset.Zero
    }
    /**
     * The sheet flings with the leftover velocity, and all of it is returned as consumed, so none
     * passes on.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity) = available.apply { state.performFling(velocity = available.y) }
    override suspend fun onPreFling(available: Velocity): Velocity {
        // If the field can't be read, NEGATIVE_INFINITY makes the offset check below pass for any
        // finite offset.
        val minBound = try {
            minBoundField?.getFloat(state)
        } catch (_: Throwable) {
            null
        } ?: Float.NEGATIVE_INFINITY
        // The sheet takes an upward fling while its offset is still above minBound. Otherwise
        // Velocity.Zero leaves the whole fling to the child's content.
        return if(available.y<0f && state.offset.value > minBound){
            state.performFling(velocity = available.y)
            available
        }
        else
            Velocity.Zero
    }
}
