package app.places

import com.bratanex.guiarepsol.data.api.models.location.RestaurantDetailActionTypeApi

/**
 * Every field, including type, may be null on a received action.
 */
data class RestaurantDetailActionApi(
    @field:n4.b("url")
    val iconUrl: String?,
    @field:n4.b("title")
    val name: String?,
    @field:n4.b("type")
    val type: RestaurantDetailActionTypeApi?,
    @field:n4.b("typeData")
    val typeData: String?
)
