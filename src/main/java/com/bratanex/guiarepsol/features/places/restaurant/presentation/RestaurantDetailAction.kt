/*
 * Defines the one-shot effects the restaurant detail screen emits as UiEffect values: showing
 * filter info, sharing text, opening a URL, dialing a phone, opening a photo gallery or managing
 * saved places. Each case carries only the data its handler needs, and the object case has no
 * payload.
 */
package com.bratanex.guiarepsol.features.places.restaurant.presentation

import androidx.compose.runtime.internal.StabilityInferred
import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult

sealed interface RestaurantDetailAction : UiEffect {
    @StabilityInferred(parameters = 0)
    object OpenFiltersInfo : RestaurantDetailAction

    @StabilityInferred(parameters = 0)
    class ShareText(val text: String) : RestaurantDetailAction

    @StabilityInferred(parameters = 0)
    class OpenUrl(val url: String) : RestaurantDetailAction

    @StabilityInferred(parameters = 0)
    class DialPhone(val phone: String) : RestaurantDetailAction

    @StabilityInferred(parameters = 0)
    class OpenGallery(val args: PhotoGalleryArgs) : RestaurantDetailAction

    /**
     * Unlike the other cases, this one carries a callback taking a ManageSavedPlacesResult, so the
     * outcome of managing saved places can flow back to the sender of the effect.
     */
    @StabilityInferred(parameters = 0)
    class ManageSavedPlaces(
        val args: ManageSavedPlacesArgs,
        val onResult: (ManageSavedPlacesResult) -> Unit,
    ) : RestaurantDetailAction
}
