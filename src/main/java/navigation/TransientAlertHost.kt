package navigation

import androidx.compose.ui.platform.ComposeView

/** The view a transient alert is composed in. */
typealias TransientAlertHost = ComposeView
