package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * How the content of a modal sheet is laid out: it fills the width up to maxWidth.
 */
data class ModalStyle(val maxWidth: Dp = ContentMaxWidth)

val LocalModalStyle = staticCompositionLocalOf { ModalStyle() }

fun Modifier.modalStyle(style: ModalStyle): Modifier = fillMaxWidthUntil(style.maxWidth)
