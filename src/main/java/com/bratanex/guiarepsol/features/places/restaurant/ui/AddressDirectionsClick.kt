/*
 * Turns the presenter's directions request into a plain no-argument callback for click handlers.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.hilt.ActivityComponent as RestaurantDetailPresenter

/**
 * Address directions click.
 *
 * @property presenter Targeted presenter.
 */
private class AddressDirectionsClick(private val presenter: RestaurantDetailPresenter) : Function0<Unit> {
    override fun invoke() {
        // Called again on every tap.
        presenter.onDirectionsClick()
    }
}
