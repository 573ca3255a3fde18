package com.bratanex.guiarepsol.base.presentation

import app.presentation.UiEffect

/** What the view does to obtain location access: run a block, or ask and report the answer. */
sealed interface LocationPermissionEffect : UiEffect {
    class RunBlock(val block: () -> Unit) : LocationPermissionEffect
    class PermissionCallback(val callback: (Boolean) -> Unit) : LocationPermissionEffect
}
