/*
 * The two kinds of search, by location or by place.
 */
package com.bratanex.guiarepsol.domain.models.location

enum class LocationSearchType { Location, Place }
