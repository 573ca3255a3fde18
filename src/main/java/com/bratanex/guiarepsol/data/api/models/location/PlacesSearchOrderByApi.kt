/*
 * Sort orders a places search can ask for: relevance or distance.
 */
package com.bratanex.guiarepsol.data.api.models.location

enum class PlacesSearchOrderByApi { Relevance, Distance }
