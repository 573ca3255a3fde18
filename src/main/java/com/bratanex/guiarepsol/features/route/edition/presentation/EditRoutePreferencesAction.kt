package com.bratanex.guiarepsol.features.route.edition.presentation

import app.presentation.UiEffect

/**
 * One-time actions of the edit route preferences screen.
 */
sealed interface EditRoutePreferencesAction : UiEffect {
    /** The filter ids of the selected preferences, handed back when the screen closes. */
    class ResultReady(val result: List<String>) : EditRoutePreferencesAction
}
