/*
 * Effects the saved list detail view model sends its screen. They cover navigation, sharing,
 * renaming, and option and delete dialogs that carry the callbacks to run on the user's choice.
 */
package com.bratanex.guiarepsol.features.places.saved.detail.presentation

import app.presentation.Place
import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListArgs

sealed interface SavedPlacesListDetailAction : UiEffect {
    object OpenMain : SavedPlacesListDetailAction

    class OpenPlace(val place: Place) : SavedPlacesListDetailAction

    /** Shares [text], the list's link. */
    class Share(val text: String) : SavedPlacesListDetailAction

    /**
     * The callbacks travel with the effect, so the screen only invokes whichever one matches the
     * picked option.
     */
    class ShowOptions(val onRename: () -> Unit, val onDelete: () -> Unit) : SavedPlacesListDetailAction

    /**
     * onConfirm is the action to run once the user confirms the deletion.
     */
    class ConfirmDelete(val onConfirm: () -> Unit) : SavedPlacesListDetailAction

    /** Leaves the screen: the list was deleted, or back was pressed. */
    object Finish : SavedPlacesListDetailAction

    class Rename(val args: WeldeTorListArgs) : SavedPlacesListDetailAction
}
