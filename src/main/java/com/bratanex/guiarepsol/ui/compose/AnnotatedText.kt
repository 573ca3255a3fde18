package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import app.navigation2.RdsColors
import app.navigation2.typographyBody1

/** Text the backend sends as simple HTML (bold, italics, links, line breaks), ready to draw. */
fun String.annotatedString(): AnnotatedString = AnnotatedString.fromHtml(this)

@JvmName("annotatedStringOf")
fun annotatedString(html: String): AnnotatedString = html.annotatedString()

/** Body text drawn as a link. */
val typographyBodyLink: TextStyle
    @Composable get() = typographyBody1.copy(color = RdsColors.linkColor, textDecoration = TextDecoration.Underline)
