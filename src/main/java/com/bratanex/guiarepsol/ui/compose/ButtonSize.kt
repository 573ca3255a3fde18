package com.bratanex.guiarepsol.ui.compose

/**
 * Height and text style of an RdsButton: Normal is 56dp with the button style, Small is 40dp with
 * the small button style.
 */
enum class ButtonSize {
    Normal,
    Small
}
