package com.bratanex.guiarepsol.features.places.torvorio.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult

/**
 * One-time effects of the charging point detail for its fragment.
 */
sealed interface TorvoRioEvent : UiEffect {
    class OpenUrlEvent(val url: String) : TorvoRioEvent

    /** Opens the dialer with [phoneNumber]. */
    class ShowMessageEvent(val phoneNumber: String) : TorvoRioEvent

    /** Opens the saved-lists screen; [onResult] gets its result. */
    class NavigateEvent(
        val args: ManageSavedPlacesArgs,
        val onResult: (ManageSavedPlacesResult) -> Unit,
    ) : TorvoRioEvent
}
