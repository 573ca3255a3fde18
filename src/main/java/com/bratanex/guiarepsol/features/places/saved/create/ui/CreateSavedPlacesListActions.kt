package com.bratanex.guiarepsol.features.places.saved.create.ui

/** What the create-list screen reports: the name edited and the create button. */
interface CreateSavedPlacesListActions {
    fun onNameChanged(name: String)

    fun onCreate()
}
