/*
 * The two kinds of location search the API models: Location, Place.
 */
package com.bratanex.guiarepsol.data.api.models.location

enum class LocationSearchTypeApi { Location, Place }
