/*
 * Events the location search screen sends to its view model: the query text changed, a result was
 * picked, or the query was cleared.
 */
package com.bratanex.guiarepsol.features.explore.search.presentation

import app.search.location.LocationSearchResult

/**
 * Inputs from the location search screen.
 */
sealed interface SearchLocationEvent {
    class QueryChanged(val value: String) : SearchLocationEvent

    class ResultSelected(val result: LocationSearchResult) : SearchLocationEvent

    object Clear : SearchLocationEvent
}
