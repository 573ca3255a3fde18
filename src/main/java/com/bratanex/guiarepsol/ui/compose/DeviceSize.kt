package com.bratanex.guiarepsol.ui.compose

/**
 * Width class of the screen: below 600dp Compact, below 840dp Medium, otherwise Expanded
 * (RdsTheme provides it as LocalDeviceSize).
 */
enum class DeviceSize {
    Compact,
    Medium,
    Expanded
}
