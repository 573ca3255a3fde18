package com.bratanex.guiarepsol.features.places.saved.manage.presentation

import app.presentation.UiEffect

sealed interface ManageSavedPlacesEffect : UiEffect {
    /** Opens the create-list screen; [onCreateListSuccess] gets the new list's id. */
    class CreateList(val onCreateListSuccess: (String) -> Unit) : ManageSavedPlacesEffect

    /** Closes the screen handing [result] back. */
    class Close(val result: ManageSavedPlacesResult) : ManageSavedPlacesEffect
}
