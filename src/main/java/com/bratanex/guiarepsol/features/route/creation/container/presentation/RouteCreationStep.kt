package com.bratanex.guiarepsol.features.route.creation.container.presentation

/** The steps of route creation, in order; only those with [showAsNumber] count in the toolbar's "n/total". */
enum class RouteCreationStep(val showAsNumber: Boolean) {
    Journey(true),
    Preferences(true),
    Loading(false),
    Error(false)
}
