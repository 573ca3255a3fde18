/*
 * Closed set of user actions on the saved-places management screen: dismissing it, adding a place,
 * or choosing a listed item.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.presentation

import app.savedplaces.ManageSavedPlacesListItem

sealed interface ManageSavedPlacesAction {
    object Dismiss : ManageSavedPlacesAction
    object AddPlace : ManageSavedPlacesAction
    class ItemSelected(val item: ManageSavedPlacesListItem) : ManageSavedPlacesAction
}
