/*
 * Shows text capped at maxLines with an ellipsis, and pads shorter text with blank lines so it
 * always takes up maxLines lines of height. Each time layout reports fewer lines, the remembered
 * text grows, which triggers another layout. The caller's onTextLayout sees every pass, including
 * the one before padding.
 */
package com.bratanex.guiarepsol.base.ui.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Example with maxLines 3 and text that fits on 1 line: the first layout appends "\n " twice. The
 * next layout counts 3 lines, so the padding stops there.
 */
@Composable
fun FixedLinesText(
    text: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Keyed on text, so a new text value starts a fresh state and drops the blank lines added for
    // the old one.
    val contentText = remember(text) { mutableStateOf(text) }
    Text(
        text = contentText.value,
        modifier,
        color,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap,
        maxLines,
        onTextLayout = { textLayoutResult ->
            // Pad with blank lines so the text always occupies maxLines lines
            if (textLayoutResult.lineCount < maxLines)
                contentText.value += "\n ".repeat(maxLines - textLayoutResult.lineCount)
            onTextLayout(textLayoutResult)
        },
        style = textStyle
    )
}
