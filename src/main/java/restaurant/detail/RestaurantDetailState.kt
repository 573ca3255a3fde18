/*
 * Screen state for restaurant detail. The defaults describe a screen that is not loading and has
 * no title, no items and no saved flag.
 */
package restaurant.detail

import app.presentation.UiState

data class RestaurantDetailState(
    val isLoading: Boolean = false,
    val toolbarTitle: String? = null,
    val items: List<RestaurantDetailSection> = emptyList(),
    val isSaved: Boolean = false,
) : UiState
