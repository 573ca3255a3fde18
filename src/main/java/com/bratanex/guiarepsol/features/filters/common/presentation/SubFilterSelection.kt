package com.bratanex.guiarepsol.features.filters.common.presentation

/** Whether the sub-filter [id] is selected. */
data class SubFilterSelection(
    val id: String,
    val isSelected: Boolean,
)
