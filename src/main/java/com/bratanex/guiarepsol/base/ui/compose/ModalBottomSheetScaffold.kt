/*
 * Gives a modal bottom sheet the app's rounded top corners and sheet colour, and provides a
 * container for the sheet's body that keeps an optional bottom bar at the sheet's visible bottom
 * edge while the sheet is partly open. ModalBottomSheetScaffold hosts the layout and hands its
 * state to the sheet content, which can pass that same state on to ModalBottomSheetContainer. The
 * container measures its own height and the bar's height into remembered state, then recomposes
 * with the bar shifted up and the body padded so the bar does not cover it.
 */
package com.bratanex.guiarepsol.base.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.ui.compose.LocalModalStyle
import com.bratanex.guiarepsol.ui.compose.BottomSheetHandle as SheetHandle
import com.bratanex.guiarepsol.ui.compose.modalStyle

import app.navigation2.RdsColors
import app.navigation2.SpacingTokens

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * The sheet starts hidden by default. The same state goes to the layout and to sheetContent, so
 * the body can read or drive the sheet it sits in.
 */
@Composable
fun ModalBottomSheetScaffold(
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetContent: @Composable (ModalBottomSheetState) -> Unit,
    content: @Composable () -> Unit,
) {
    val shape =
        RoundedCornerShape(
            topStart = SpacingTokens.space8,
            topEnd = SpacingTokens.space8,
        )
    ModalBottomSheetLayout(
        sheetContent = { sheetContent(state) },
        sheetState = state,
        sheetShape = shape,
        sheetBackgroundColor = RdsColors.sheetBackground,
        content = content,
    )
}

@Composable
fun ModalBottomSheetContainer(
    sheetState: ModalBottomSheetState,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Back presses are consumed only while the sheet is visible; otherwise they pass to other
    // handlers.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }
    val density = LocalDensity.current

    // Both heights are in px and are measured after layout, so the first composition uses 0 and
    // the next pass corrects it.
    var containerHeight by remember { mutableStateOf(0) }
    var buttonHeight by remember { mutableStateOf(0) }

    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .onSizeChanged { size ->
                containerHeight = size.height
            },
    ) {
        // Sheet offset is the sheet's top edge in px, so this is how much of the sheet is on
        // screen. Example: maxHeight 800px, offset 300 gives 500px visible.
        // material 1.7 keeps the sheet offset internal (NaN until the sheet is laid out).
        @OptIn(ExperimentalMaterialApi::class)
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val modalHeight = with(density) { maxHeight.toPx().roundToInt() } - sheetState.anchoredDraggableState.offset
        // This is the fraction of the container that is on screen; a NaN sheet offset makes it NaN
        // too.
        val offset = runCatching {
            modalHeight / containerHeight
        }.getOrDefault(0f)
        // This is the hidden part of the container, in dp. Example: a 600px container with ratio
        // 0.75 gives 150px; a ratio at or above 1 gives 0. A NaN ratio stays NaN through coerceIn.
        val padding = with(density) { ((1 - offset.coerceIn(0f, 1f)) * containerHeight).toDp() }
        val buttonPadding = with(density) { buttonHeight.toDp() }

        Column(
            verticalArrangement = Arrangement.Top,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .modalStyle(LocalModalStyle.current),
        ) {

            SheetHandle(
                modifier =
                    Modifier
                        .padding(top = 8.dp, bottom = 12.dp)
                        .align(Alignment.CenterHorizontally),
            )

            // Only the outer BoxWithConstraints writes containerHeight, so it spans the whole sheet.
            Box {
                // Bottom padding equal to the measured bar height keeps the end of the body from
                // lying under the bar.
                Box(
                    modifier =
                        Modifier.padding(
                            bottom = buttonPadding,
                        ),
                ) {
                    content()
                }
                // Shifting the bar up by the hidden amount keeps it at the sheet's visible bottom.
                // A NaN padding, from a sheet not yet laid out, falls back to no shift.
                Box(
                    modifier =
                        Modifier
                            .onSizeChanged { size -> buttonHeight = size.height }
                            .align(Alignment.BottomCenter)
                            .offset(y = if (padding.value.isNaN()) 0.dp else -padding),
                ) {
                    bottomBar()
                }
            }
        }
    }
}
