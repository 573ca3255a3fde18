/*
 * A selector that returns a detail section's id string unchanged.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import restaurant.detail.RestaurantDetailSection

private object RestaurantDetailScreenIdSelector : (RestaurantDetailSection) -> String {
    override fun invoke(p1: RestaurantDetailSection): String = p1.id
}
