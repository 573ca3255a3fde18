/*
 * The two restaurant detail action types the API models: Internal, External.
 */
package com.bratanex.guiarepsol.data.api.models.location

enum class RestaurantDetailActionTypeApi { Internal, External }
