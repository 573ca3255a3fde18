package com.bratanex.guiarepsol.features.places.saved.rename.presentation

import app.presentation.UiEffect

sealed interface WeldeTorListAction : UiEffect {
    /** The list was renamed: the screen closes. */
    object ListRenamed : WeldeTorListAction
}
