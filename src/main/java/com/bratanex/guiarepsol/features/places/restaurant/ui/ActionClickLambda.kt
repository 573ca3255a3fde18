package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.hilt.ActivityComponent as RestaurantDetailPresenter
import restaurant.detail.RestaurantDetailActionPresentation

/**
 * Action click lambda.
 *
 * @property presenter Targeted presenter.
 * @property action Clicked action.
 */
internal class ActionClickLambda(private val presenter: RestaurantDetailPresenter, private val action: RestaurantDetailActionPresentation) : Function0<Unit> {
    /**
     * Each instance is bound to one action, so every item reports its own action to the presenter
     * on click.
     */
    override fun invoke() {
        presenter.onActionClick(action)
    }
}
