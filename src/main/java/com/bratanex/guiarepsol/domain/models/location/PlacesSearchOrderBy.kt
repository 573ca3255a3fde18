/*
 * Places search ordering, by relevance or by distance.
 */
package com.bratanex.guiarepsol.domain.models.location

enum class PlacesSearchOrderBy { Relevance, Distance }
