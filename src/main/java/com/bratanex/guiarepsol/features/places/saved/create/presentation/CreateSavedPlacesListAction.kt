package com.bratanex.guiarepsol.features.places.saved.create.presentation

import app.presentation.UiEffect

sealed interface CreateSavedPlacesListAction : UiEffect {
    /** The list was created: the screen hands [result] back to whoever opened it. */
    class ReturnResult(val result: CreateSavedPlacesListResult) : CreateSavedPlacesListAction
}
