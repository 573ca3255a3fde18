package com.bratanex.guiarepsol.features.filters.common.presentation

/** How a selectable filter shows its sub-filters: chips in a list, or icons in a grid. */
enum class FilterStylePresentation { List, Grid }
