/*
 * Lists the user inputs the restaurant detail screen can raise. Objects stand for taps that need
 * no payload, and classes carry the tapped image, related news item or action presentation so the
 * handler knows which one was chosen.
 */
package com.bratanex.guiarepsol.features.places.restaurant.presentation

import androidx.compose.runtime.internal.StabilityInferred
import app.presentation.ImageModel
import restaurant.detail.RestaurantDetailActionPresentation
import restaurant.detail.RestaurantDetailRelatedNewPresentation

sealed interface RestaurantDetailEvent {
    @StabilityInferred(parameters = 0)
    object Share : RestaurantDetailEvent

    @StabilityInferred(parameters = 0)
    object ManageSaved : RestaurantDetailEvent

    @StabilityInferred(parameters = 0)
    object OpenInMaps : RestaurantDetailEvent

    @StabilityInferred(parameters = 0)
    object CategoriesBannerSelected : RestaurantDetailEvent

    @StabilityInferred(parameters = 0)
    class ImageSelected(val image: ImageModel) : RestaurantDetailEvent

    @StabilityInferred(parameters = 0)
    class NewsSelected(val new: RestaurantDetailRelatedNewPresentation) : RestaurantDetailEvent

    /**
     * Wraps a generic action entry from the detail presentation rather than having one event case
     * per action.
     */
    @StabilityInferred(parameters = 0)
    class ActionEvent(val action: RestaurantDetailActionPresentation) : RestaurantDetailEvent
}
