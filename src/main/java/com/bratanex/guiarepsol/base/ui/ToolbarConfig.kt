/*
 * Builds toolbar actions for fragments: a close icon that finishes the host activity and a
 * navigation icon that runs its back handling. The activity is looked up when the helper is
 * called, so the fragment must already be attached then.
 */
package com.bratanex.guiarepsol.base.ui

import androidx.fragment.app.Fragment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.Action
import app.navigation2.ToolbarNavigationIcon

fun Fragment.toolbarModalCloseAction(): Action.IconAction {
    val activity = requireActivity()
    return modalCloseAction { activity.finish() }
}

fun modalCloseAction(onClick: () -> Unit): Action.IconAction {
    return Action.IconAction(R.drawable.ic_close, { onClick() })
}

fun Fragment.toolbarNavigationIcon(): ToolbarNavigationIcon {
    val activity = requireActivity()
    return navigationIcon { activity.onBackPressed() }
}

fun navigationIcon(onClick: () -> Unit): ToolbarNavigationIcon {
    return ToolbarNavigationIcon(onClick)
}
