package com.bratanex.guiarepsol.features.places.servicestation.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult

/**
 * One-time effects of the service station detail for its fragment.
 */
sealed interface ServiceStationEvent : UiEffect {
    /** Opens the dialer with the station's phone. */
    class DialPhone(val phone: String) : ServiceStationEvent

    class OpenUrl(val url: String) : ServiceStationEvent

    /** Opens the saved-lists screen; [onResult] gets its result. */
    class LaunchManageSaved(
        val args: ManageSavedPlacesArgs,
        val onResult: (ManageSavedPlacesResult) -> Unit,
    ) : ServiceStationEvent
}
