/*
 * Function value returning a tag presentation's id, the same as
 * RestaurantDetailTagPresentation::id.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import restaurant.detail.RestaurantDetailTagPresentation

internal val TagIdGetter: (RestaurantDetailTagPresentation) -> String =
    RestaurantDetailTagPresentation::id
