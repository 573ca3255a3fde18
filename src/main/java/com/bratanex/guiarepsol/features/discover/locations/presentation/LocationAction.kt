/*
 * One-shot effect reporting that the user picked a location, by name.
 */
package com.bratanex.guiarepsol.features.discover.locations.presentation

import app.presentation.UiEffect

sealed interface LocationAction : UiEffect {

    class LocationSelected(val name: String) : LocationAction
}
