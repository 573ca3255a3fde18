package com.bratanex.guiarepsol.ui.compose

import app.navigation2.NamedOption
import kotlin.jvm.internal.Lambda

// Click action of a single tab: reports the tab to the caller.
class RdsTabAction(
    private val onClick: (Any) -> Unit,
    private val tab: NamedOption
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Passes the tab itself, typed as Any, so the caller gets back the same NamedOption that was
     * rendered.
     */
    override fun invoke() {
        onClick.invoke(tab)
    }
}
