package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import app.hilt.ActivityComponent as RestaurantDetailPresenter
import restaurant.detail.RestaurantDetailSection

/**
 * Actions lambda.
 *
 * @property actionList Actions section to display.
 * @property presenter Targeted presenter.
 */
private class ActionsLambda(
    private val actionList : RestaurantDetailSection.ActionsSection,
    private val presenter: RestaurantDetailPresenter
) {
    /**
     * Binds the section and presenter so Actions can be passed as no-argument content.
     */
    @Composable
    operator fun invoke() {
        Actions(actionList = actionList, presenter)
    }
}
