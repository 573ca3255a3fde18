/*
 * Values of a place's type key, which selects the deserialized subtype.
 */
package com.bratanex.guiarepsol.data.api.models.location

enum class PlaceTypeApi { ServiceStation, Restaurant, TorvoRio }
