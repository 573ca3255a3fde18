/*
 * Describes a filter for display in one of three selection states, each exposing an id, a label
 * and whether it is shown on the map.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import mapui.MapIcon

sealed interface MapFilter {
    val id: String
    val text: String

    fun isShownInMap(): Boolean

    data class UnSelected(
        override val id: String,
        override val text: String,
        val icon: MapIcon?,
        val showInMap: Boolean,
    ) : MapFilter {
        override fun isShownInMap(): Boolean = showInMap
    }

    /**
     * isMultiSelection is true for a group with one pick and false for a checked single filter.
     */
    data class SingleSelected(
        override val id: String,
        override val text: String,
        val icon: MapIcon?,
        val isMultiSelection: Boolean,
        val showInMap: Boolean,
    ) : MapFilter {
        override fun isShownInMap(): Boolean = showInMap
    }

    /**
     * count holds how many sub-filters are picked.
     */
    data class MultipleSelected(
        override val id: String,
        override val text: String,
        val count: Int,
        val showCount: Boolean,
        val showInMap: Boolean
    ) : MapFilter {
        override fun isShownInMap(): Boolean = showInMap
    }

}
