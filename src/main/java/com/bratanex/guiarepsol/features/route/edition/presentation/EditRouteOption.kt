package com.bratanex.guiarepsol.features.route.edition.presentation

/**
 * What the edit route screen edits; parcelled by name in EditRouteArgs.
 */
enum class EditRouteOption { Name, Points, Preferences }
