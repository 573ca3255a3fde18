package com.bratanex.guiarepsol.features.explore.search.presentation

import app.presentation.UiEffect

/**
 * One-shot outcomes of the location search: closed without a choice, or a location chosen.
 */
sealed interface SearchLocationEffect : UiEffect {
    object Idle : SearchLocationEffect

    class Selected(val location: LocationResult) : SearchLocationEffect
}
