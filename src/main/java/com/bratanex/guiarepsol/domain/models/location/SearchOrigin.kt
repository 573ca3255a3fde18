package com.bratanex.guiarepsol.domain.models.location

/** What started a places search: the user's location, a move of the map's viewport, or a touch on the map. */
enum class SearchOrigin { Location, Viewport, MapTouched }
